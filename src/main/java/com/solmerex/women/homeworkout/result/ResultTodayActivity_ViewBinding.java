/*
 * Binds the result screen's views into a ResultTodayActivity and wires their click handlers, using
 * ButterKnife's Unbinder contract. The constructor looks up each required view in the source
 * layout and stores it on the target activity. It also attaches debounced listeners that read and
 * write the activity's shared state: feedbackLevel is set by the five rating options and read when
 * feedback is sent, configModel feeds the weight picker, and classOverall and login data drive
 * reviews and feedback. Views with a listener are also kept in fields here so unbind can detach
 * them, and unbind throws if called a second time.
 */
package com.solmerex.women.homeworkout.result;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.dialog.DialogLoginGoogle;
import com.solmerex.women.homeworkout.feebback.FeedbackFinish;
import com.solmerex.women.homeworkout.other.DialogRate;
import com.solmerex.women.homeworkout.review.DialogReviewClass;
import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.Locale;

import net.idik.lib.cipher.so.CipherClient;

import nl.dionsegijn.konfetti.KonfettiView;

import unnamed.AppDataManager;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.GoogleLoginManager;
import unnamed.FeedbackObserver;
import unnamed.NumberPickerDialog;
import unnamed.AppDataManager;
import unnamed.RateManager;
import unnamed.ResultLoginListener;
import unnamed.ResultRateListener;
import unnamed.ResultReviewListener;
import unnamed.SchedulerTransformers;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.WorkoutRemoteSource;

public class ResultTodayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released,
   * which unbind uses to reject a second call.
   */
  public ResultTodayActivity target;

  /**
   * Each view that gets a click listener is kept here so unbind can remove that listener; other
   * bound views are held only by the activity's fields.
   */
  public View reviewFitView;

  public View weightView;

  public View confirmView;

  public View feedbackView;

  public View easilyView;

  public View twoView;

  public View threeView;

  public View fourView;

  public View harderView;

  public View rateNowView;

  /**
   * Every listed id must exist in source with the named type, since ButterKnife's findRequiredView
   * and findRequiredViewAsType throw on a missing or mismatched view, so this list and the layout
   * must change together.
   */
  public ResultTodayActivity_ViewBinding(ResultTodayActivity target, View source) {
    this.target = target;
    View view;

    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    target.tvCongraClass = Utils.findRequiredViewAsType(source, R.id.tv_congra_class, "field 'tvCongraClass'", CustomTextView.class);
    target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", CustomTextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'", CustomTextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'", CustomTextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", CustomTextView.class);
    target.viewKgChoose = Utils.findRequiredViewAsType(source, R.id.view_kg_choose, "field 'viewKgChoose'", ConstraintLayout.class);
    target.viewLbChoose = Utils.findRequiredViewAsType(source, R.id.view_lb_choose, "field 'viewLbChoose'", ConstraintLayout.class);
    target.tvCongraTitle = Utils.findRequiredViewAsType(source, R.id.tv_congra_title, "field 'tvCongraTitle'", CustomTextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", CustomTextView.class);
    target.progressExercise = Utils.findRequiredViewAsType(source, R.id.progress_exercise, "field 'progressExercise'", ProgressBar.class);
    target.ivEasily = Utils.findRequiredViewAsType(source, R.id.iv_easily, "field 'ivEasily'", AppCompatImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", AppCompatImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", AppCompatImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", AppCompatImageView.class);
    target.ivHarder = Utils.findRequiredViewAsType(source, R.id.iv_harder, "field 'ivHarder'", AppCompatImageView.class);
    target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
    target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
    target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
    target.ivBannerClass = Utils.findRequiredViewAsType(source, R.id.iv_banner_class, "field 'ivBannerClass'", ImageView.class);
    target.viewReview = Utils.findRequiredView(source, R.id.view_review, "field 'viewReview'");
    // The view is looked up once, cast to TextView for the field, and reused for the listener, so
    // both share a single lookup.
    view = Utils.findRequiredView(source, R.id.tv_enable_review_fit, "field 'tvReview' and method 'onClickReview'");
    target.tvReview = Utils.castView(view, R.id.tv_enable_review_fit, "field 'tvReview'", TextView.class);
    reviewFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        // Checks run in order: without a network a toast is shown and nothing else happens;
        // without a login the Google login dialog opens and ResultLoginListener takes over; only a
        // logged-in user reaches the review dialog.
        if (!unnamed.IntentUtils.isOnline(activity)) {
          Toast.makeText(activity, R.string.all_network_error_message, Toast.LENGTH_SHORT).show();
        } else if (!activity.isLoggedIn) {
          DialogLoginGoogle loginDialog = new DialogLoginGoogle(activity);
          loginDialog.listener = new ResultLoginListener(activity);
          loginDialog.show();
        } else {
          DialogReviewClass reviewDialog = new DialogReviewClass(activity);
          reviewDialog.isNewReview = !activity.hasSubmittedReview;
          UserModel user = activity.userPrefs.getUser();
          ReviewModel review = new ReviewModel();
          // userId is set only when a user record exists, and classId stays null when no class is
          // loaded; the draft starts empty with rate 0, the current time and the device language.
          review.userId = activity.isLoggedIn && user != null ? user.id : null;
          review.classId = activity.classOverall != null ? activity.classOverall.id : null;
          review.content = "";
          review.rate = 0;
          review.date = StringUtils.getCurrentTime();
          review.language = Locale.getDefault().getLanguage();
          // An existing review is edited, otherwise a blank one is started
          reviewDialog.setReviewModel(activity.hasSubmittedReview ? activity.pendingReview : review);
          // The listener gets the same user read above, which may be null.
          reviewDialog.listener = new ResultReviewListener(activity, user);
          reviewDialog.show();
        }
      }
    });
    target.viewRate = Utils.findRequiredView(source, R.id.view_rate, "field 'viewRate'");
    target.viewBottomRate = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottomRate'");
    target.tvReviewFit = Utils.findRequiredViewAsType(source, R.id.tv_review_fit, "field 'tvReviewFit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_weight, "method 'onViewClickedWeight'");
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        // Both typefaces are loaded from assets on every tap and passed to the picker for its
        // title and body text.
        Typeface boldTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/BarlowCondensed-SemiBold.ttf");
        Typeface regularTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/HelveticaNeue.otf");
        InfoConfigModel infoConfig = activity.configModel;
        double weight = infoConfig.weight;
        // When unit is 1 the picker starts from kgToLbs(weight), otherwise from weight unchanged;
        // with weight 60 and unit 0 the picker opens at 60.
        double pickerWeight = infoConfig.unit == 1 ? AppUtils.kgToLbs(weight) : weight;
        AppUtils.kgToLbs(activity.configModel.weight);
        NumberPickerDialog.Builder builder = new NumberPickerDialog.Builder(false, pickerWeight);
        builder.unit = activity.configModel.unit;
        builder.bodyTypeface = regularTypeface;
        builder.titleTypeface = boldTypeface;
        // The activity itself receives the picked value as the dialog's listener.
        builder.listener = activity;
        new NumberPickerDialog(builder).show(activity.getSupportFragmentManager(), "NumberPickerDialog");
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClickedConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        // Nothing happens unless a class is loaded, because its id goes into the feedback record.
        if (activity.classOverall != null) {
          AppDataManager profileStore = AppDataManager.getInstance(activity);
          boolean loggedIn = profileStore.isLoggedIn();
          UserModel user = profileStore.getUser();
          InfoConfigModel infoConfig = GoogleLoginManager.mergeInfoConfig(activity, new InfoConfigModel());
          // The sender is the logged-in user's id only when all three checks pass; otherwise it is
          // the name from the merged config, so a logged-in user with an empty id still sends the
          // name.
          String sender = loggedIn && user != null && !TextUtils.isEmpty(user.id) ? user.id : infoConfig.name;
          // feedbackLevel comes from the five options below and is still -1 if none was picked,
          // since confirm does not check it.
          FeedbackFinish finish = new FeedbackFinish(sender, activity.classOverall.id, activity.workoutDayIndex, activity.feedbackLevel);
          Context applicationContext = activity.getApplicationContext();
          // Creates the shared AppDataManager from the application context on first use, so
          // FeedbackObserver always receives an instance.
          if (AppDataManager.instance == null) {
            AppDataManager.instance = new AppDataManager(applicationContext.getApplicationContext());
          }
          AppDataManager dataManager = AppDataManager.instance;
          WorkoutRemoteSource remoteSource = new WorkoutRemoteSource(applicationContext);
          ApiService service = ApiClient.getInstance().create2();
          // Request token built from the native secret
          String token = StringDecoder.decode(-255860087830873L);
          try {
            // The bytes of CipherClient.swt() are Base64 encoded and one substring is replaced by
            // another; any exception is printed and the fallback above stays in place.
            token = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                .replace(StringDecoder.decode(-255864382798169L), StringDecoder.decode(-255855792863577L));
          } catch (Exception e) {
            e.printStackTrace();
          }
          // appId is the package name of the context given to WorkoutRemoteSource.
          finish.setAppId(remoteSource.context.getPackageName());
          finish.setAppVersion(212);
          // The request runs asynchronously through SchedulerTransformers and FeedbackObserver
          // handles its result, so the rate step below does not wait for the send.
          service.sendFeedback(token, finish).compose(SchedulerTransformers.INSTANCE).subscribe(new FeedbackObserver(dataManager));
          // The manager is stored on the activity before the check; the rate listener gets the
          // same instance.
          RateManager rateManager = RateManager.getInstance(activity);
          activity.rateManager = rateManager;
          // The rate dialog is recorded as shown before it opens. saveWeightAndFinish is called only on
          // the other branch, so closing after the dialog is left to its listener.
          if (rateManager != null && rateManager.isRateDialogNeeded()) {
            RateManager currentRateManager = activity.rateManager;
            DialogRate rateDialog = new DialogRate();
            currentRateManager.markRateShown();
            rateDialog.listener = new ResultRateListener(activity, currentRateManager);
            rateDialog.show(activity.getSupportFragmentManager(), "base_bottom_dialog");
          } else {
            activity.saveWeightAndFinish();
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClickedFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        // A warning is shown only when no level has been picked; when a level is set, this tap has
        // no further effect in this handler.
        if (activity.feedbackLevel == -1) {
          Toast.makeText(activity, activity.getString(R.string.result_choose_comment), Toast.LENGTH_SHORT).show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.view_easily, "method 'onViewClickedEasily'");
    easilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        // Each of the five options highlights its own icon through selectFeedback and sets
        // feedbackLevel from 1 for view_easily up to 5 for view_harder, and the confirm handler
        // sends that value.
        activity.selectFeedback(activity.ivEasily);
        activity.feedbackLevel = 1;
      }
    });
    view = Utils.findRequiredView(source, R.id.view_two, "method 'onViewClickedTwo'");
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        activity.selectFeedback(activity.ivTwo);
        activity.feedbackLevel = 2;
      }
    });
    view = Utils.findRequiredView(source, R.id.view_three, "method 'onViewClickedThree'");
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        activity.selectFeedback(activity.ivThree);
        activity.feedbackLevel = 3;
      }
    });
    view = Utils.findRequiredView(source, R.id.view_four, "method 'onViewClickedFour'");
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        activity.selectFeedback(activity.ivFour);
        activity.feedbackLevel = 4;
      }
    });
    view = Utils.findRequiredView(source, R.id.view_harder, "method 'onViewClickedHarder'");
    harderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        activity.selectFeedback(activity.ivHarder);
        activity.feedbackLevel = 5;
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate_now, "method 'onClickRate'");
    rateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ResultTodayActivity activity = target;
        // Opens the store page for this package, records the rating through RateManager.markRated,
        // and hides both rate views. The null checks cover fields that unbind has already cleared
        // on the activity, which this handler still references.
        unnamed.IntentUtils.openMarketPage(activity, activity.getPackageName());
        RateManager.getInstance(activity).markRated();
        View viewRate = activity.viewRate;
        if (viewRate != null) {
          viewRate.setVisibility(View.GONE);
        }
        View viewBottomRate = activity.viewBottomRate;
        if (viewBottomRate != null) {
          viewBottomRate.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void unbind() {
    ResultTodayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewKonfetti = null;
    target.tvCongraClass = null;
    target.tvExercise = null;
    target.tvCalories = null;
    target.tvMinutes = null;
    target.etWeight = null;
    target.viewKgChoose = null;
    target.viewLbChoose = null;
    target.tvCongraTitle = null;
    target.tvPercent = null;
    target.progressExercise = null;
    target.ivEasily = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivHarder = null;
    target.ivBeginner = null;
    target.ivIntermediate = null;
    target.ivAdvanced = null;
    target.ivBannerClass = null;
    target.viewReview = null;
    target.tvReview = null;
    target.viewRate = null;
    target.viewBottomRate = null;
    target.tvReviewFit = null;

    // Removing the listeners drops the anonymous handlers, each of which holds a reference to the
    // activity.
    reviewFitView.setOnClickListener(null);
    reviewFitView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    easilyView.setOnClickListener(null);
    easilyView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    harderView.setOnClickListener(null);
    harderView = null;
    rateNowView.setOnClickListener(null);
    rateNowView = null;
  }
}
