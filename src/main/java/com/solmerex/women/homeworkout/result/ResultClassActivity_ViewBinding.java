/*
 * Binds the result layout's views into the public fields of a ResultClassActivity and attaches six
 * debounced click handlers: certificate, review, back, two share actions and rate. The handlers
 * read the activity's state (classOverall, myClass, classId, isLoggedIn, hasReview, review,
 * dataManager) at click time, so they see values loaded after binding. unbind clears every bound
 * field and listener, and a second call throws.
 */
package com.solmerex.women.homeworkout.result;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.dialog.DialogLoginGoogle;
import com.solmerex.women.homeworkout.other.CertificateInfoActivity;
import com.solmerex.women.homeworkout.review.DialogReviewClass;
import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;

import unnamed.IntentUtils;
import unnamed.ReviewDialogListener;
import unnamed.LoginDialogListener;
import unnamed.StringUtils;
import unnamed.RateManager;
import unnamed.StringDecoder;

public class ResultClassActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings are already gone.
     */
    public ResultClassActivity target;
    /**
     * The clickable views are kept so unbind can detach their listeners, which capture the
     * activity.
     */
    public View viewCertificateClick;
    public View viewReviewClick;
    public View backClick;
    public View shareFbClick;
    public View shareMoreClick;
    public View rateNowClick;

    public ResultClassActivity_ViewBinding(ResultClassActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is absent from the layout or the view
        // has another type.
        target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", CustomTextView.class);
        target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'", CustomTextView.class);
        target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", CustomTextView.class);
        target.tvStateWeight = Utils.findRequiredViewAsType(source, R.id.tv_state_weight, "field 'tvStateWeight'", CustomTextView.class);
        target.tvWightMediumDes = Utils.findRequiredViewAsType(source, R.id.tv_wight_medium_des, "field 'tvWightMediumDes'", CustomTextView.class);
        target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", CustomTextView.class);
        target.tvCongraTitle = Utils.findRequiredViewAsType(source, R.id.tv_congra_title, "field 'tvCongraTitle'", CustomTextView.class);
        target.viewCourseSuggestion = Utils.findRequiredViewAsType(source, R.id.view_course_suggestion, "field 'viewCourseSuggestion'", ViewGroup.class);
        target.recycleCourse = Utils.findRequiredViewAsType(source, R.id.recycle_course, "field 'recycleCourse'", RecyclerView.class);
        target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
        target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
        target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
        target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);

        // view_certificate is looked up once and cast, so the same view is both the field and the
        // click source.
        viewCertificateClick = Utils.findRequiredView(source, R.id.view_certificate, "field 'viewCertificate' and method 'clickViewCertificate'");
        target.viewCertificate = Utils.castView(viewCertificateClick, R.id.view_certificate, "field 'viewCertificate'", CertificateView.class);
        viewCertificateClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ClassOverall classOverall = target.classOverall;
                // Clicks do nothing until both the class overview and myClass have loaded.
                if (classOverall == null || target.myClass == null) return;

                // Opens the certificate screen with the class name, level, completion date and
                // premium flag.
                CertificateInfoActivity.start(target, classOverall.name, classOverall.level,
                        target.myClass.shortDateComplete, classOverall.isPremium);
            }
        });

        target.viewWeight = Utils.findRequiredView(source, R.id.view_weight, "field 'viewWeight'");
        target.tvCongraDes = Utils.findRequiredViewAsType(source, R.id.tv_congra_des, "field 'tvCongraDes'", TextView.class);
        target.viewReview = Utils.findRequiredView(source, R.id.view_review, "field 'viewReview'");

        viewReviewClick = Utils.findRequiredView(source, R.id.tv_enable_review_fit, "field 'tvReview' and method 'onClickReview'");
        target.tvReview = Utils.castView(viewReviewClick, R.id.tv_enable_review_fit, "field 'tvReview'", TextView.class);
        viewReviewClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When offline, a toast is shown and neither dialog opens.
                if (!IntentUtils.isOnline(target)) {
                    Toast.makeText(target, R.string.all_network_error_message, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!target.isLoggedIn) {
                    // A logged-out user gets the login dialog; its listener takes over after
                    // sign-in.
                    DialogLoginGoogle dialogLoginGoogle = new DialogLoginGoogle(target);
                    dialogLoginGoogle.listener = new LoginDialogListener(target);

                    dialogLoginGoogle.show();
                } else {
                    DialogReviewClass dlg = new DialogReviewClass(target);
                    // The dialog is new exactly when no rated review is known.
                    dlg.isNewReview = !target.hasReview;

                    UserModel user = target.dataManager.getUser();
                    ReviewModel reviewModel = new ReviewModel();
                    // A missing user record leaves the user id null.
                    reviewModel.userId = target.isLoggedIn && user != null ? user.id : null;
                    // The id is the intent's, as the dialog's listener reads it; the class data may
                    // not have loaded.
                    reviewModel.classId = target.classId;
                    reviewModel.content = "";
                    // A fresh model starts unrated; updateReviewState treats only rate > 0 as an
                    // existing review.
                    reviewModel.rate = 0;
                    reviewModel.date = StringUtils.getCurrentTime();
                    reviewModel.language = Locale.getDefault().getLanguage();

                    // An existing review is passed as it is, so the dialog edits it instead of the
                    // fresh model.
                    dlg.setReviewModel(target.hasReview ? target.review : reviewModel);

                    dlg.listener = new ReviewDialogListener(target, user);
                    dlg.show();
                }
            }
        });
        target.tvReviewFit = Utils.findRequiredViewAsType(source, R.id.tv_review_fit, "field 'tvReviewFit'", TextView.class);

        backClick = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back icon behaves like the system back key.
                target.onBackPressed();
            }
        });

        shareFbClick = Utils.findRequiredView(source, R.id.iv_shase_fb, "method 'onClickShareFb'");
        shareFbClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The action, type and extra are decoded at click time.
                Intent intent = new Intent(StringDecoder.decode(-252321034778969L));
                intent.setType(StringDecoder.decode(-252213660596569L));
                intent.putExtra(StringDecoder.decode(-252157826021721L), StringDecoder.decode(-252046156872025L));
                PackageManager packageManager = target.getPackageManager();
                boolean found = false;
                // Pins the intent to the first matching activity whose lowercased package name
                // starts with the decoded prefix.
                for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith(StringDecoder.decode(-251955962558809L))) {
                        intent.setPackage(info.activityInfo.packageName);
                        found = true;
                        break;
                    }
                }
                // No matching app installed, open the link instead
                if (!found) {
                    String url = StringDecoder.decode(-251870063212889L);
                    // The fallback replaces the whole intent, so the type and extra set above are
                    // dropped.
                    intent = new Intent(StringDecoder.decode(-253777028692313L), Uri.parse(url));
                }
                target.startActivity(intent);
            }
        });

        shareMoreClick = Utils.findRequiredView(source, R.id.iv_shase_more, "method 'onClickShareMore'");
        shareMoreClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Intent intent = new Intent(StringDecoder.decode(-253652474640729L));
                intent.setType(StringDecoder.decode(-253545100458329L));
                // The shared text is a decoded prefix followed by this app's package name.
                String text = StringDecoder.decode(-253489265883481L) + target.getPackageName();
                intent.putExtra(StringDecoder.decode(-253295992355161L), StringDecoder.decode(-253162848368985L));
                intent.putExtra(StringDecoder.decode(-253137078565209L), text);
                // The chooser lets the user pick any app that handles the send intent.
                target.startActivity(Intent.createChooser(intent, StringDecoder.decode(-253025409415513L)));
            }
        });

        rateNowClick = Utils.findRequiredView(source, R.id.tv_rate_now, "method 'onClickRateNow'");
        rateNowClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                IntentUtils.openMarketPage(target, target.getPackageName());
                // The rated mark is set as soon as the store page is opened.
                RateManager.getInstance(target).markRated();
            }
        });
    }

    @Override
    public void unbind() {
        ResultClassActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExercise = null;
        target.tvCalories = null;
        target.tvMinutes = null;
        target.tvStateWeight = null;
        target.tvWightMediumDes = null;
        target.tvKg = null;
        target.tvCongraTitle = null;

        target.viewCourseSuggestion = null;
        target.recycleCourse = null;
        target.ivBeginner = null;
        target.ivIntermediate = null;
        target.ivAdvanced = null;

        target.viewKonfetti = null;
        target.viewCertificate = null;

        target.viewWeight = null;
        target.tvCongraDes = null;

        target.viewReview = null;
        target.tvReview = null;
        target.tvReviewFit = null;

        // Removing each listener drops the handlers' reference to the activity before the view
        // reference is cleared.
        viewCertificateClick.setOnClickListener(null);
        viewCertificateClick = null;

        viewReviewClick.setOnClickListener(null);
        viewReviewClick = null;

        backClick.setOnClickListener(null);
        backClick = null;

        shareFbClick.setOnClickListener(null);
        shareFbClick = null;

        shareMoreClick.setOnClickListener(null);
        shareMoreClick = null;

        rateNowClick.setOnClickListener(null);
        rateNowClick = null;
    }
}
