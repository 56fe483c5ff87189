/*
 * Binds the edit-profile layout to fields of EditProfileActivity and sends its clicks to the
 * activity. The constructor finds each required view under the given root, casts it and assigns it
 * to the activity. It also keeps each clickable view so that unbind can detach its listener later.
 * The logout icon and the birthday, weight and height rows share onViewClickedHeightUnit, while
 * back, image, login and save are handled inline. Save converts imperial values to metric on the
 * shared infoConfig, settles the name, saves through the login-dependent path, posts an event and
 * leaves the screen. unbind undoes the binding once, and the target field shows whether the
 * bindings are live.
 */
package com.solmerex.women.homeworkout.profile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.view.CustomTextView;

import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import androidx.appcompat.widget.AppCompatEditText;
import unnamed.IntentUtils;
import unnamed.GoogleLoginManager;
import unnamed.AppUtils;

/**
 * The target field is the bound flag: it is non-null from construction until unbind, which refuses
 * to run a second time.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
    public EditProfileActivity target;
    /**
     * These references exist only so unbind can remove the listeners. The weight row, height row
     * and save button are never assigned to the activity, so these fields are their only handle
     * here.
     */
    public View ivBackView;
    public View ivLogoutView;
    public View tvBirthdayView;
    public View ivImageView;
    public View viewLoginView;
    public View viewWeightView;
    public View viewHeightView;
    public View btSaveView;

    /**
     * view is the root searched for every id. findRequiredView throws when an id is absent, and
     * the quoted description is used only in that error message.
     */
    public EditProfileActivity_ViewBinding(final EditProfileActivity editProfileActivity, View view) {
        this.target = editProfileActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClickedBack'");
        editProfileActivity.ivBack = Utils.castView(findRequiredView, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        this.ivBackView = findRequiredView;
        // Butter Knife's debouncing listener drops a click that arrives right after another one,
        // so a fast double tap does not run the handler twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editProfileActivity.onBackPressed();
                editProfileActivity.hideKeyboard();
            }
        });
        editProfileActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        // The description names onViewClickedHeightUnit even for the logout icon. The clicked view
        // is passed on, so one activity method receives the clicks of all four views that use it.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_logout, "field 'ivLogout' and method 'onViewClickedHeightUnit'");
        editProfileActivity.ivLogout = Utils.castView(findRequiredView2, R.id.iv_logout, "field 'ivLogout'", AppCompatImageView.class);
        this.ivLogoutView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editProfileActivity.onViewClickedHeightUnit(view2);
            }
        });
        editProfileActivity.ivUser = Utils.findRequiredViewAsType(view, R.id.iv_user, "field 'ivUser'", AppCompatImageView.class);
        editProfileActivity.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        editProfileActivity.tvWeight = Utils.findRequiredViewAsType(view, R.id.et_weight, "field 'tvWeight'", CustomTextView.class);
        editProfileActivity.tvHeight = Utils.findRequiredViewAsType(view, R.id.et_height, "field 'tvHeight'", CustomTextView.class);
        // The field name and the id differ here: viewInChoose is bound to view_cm_not_choose.
        editProfileActivity.viewInChoose = Utils.findRequiredViewAsType(view, R.id.view_cm_not_choose, "field 'viewInChoose'", LinearLayout.class);
        editProfileActivity.viewCmChoose = Utils.findRequiredViewAsType(view, R.id.view_cm_choose, "field 'viewCmChoose'", LinearLayout.class);
        editProfileActivity.viewLbChoose = Utils.findRequiredViewAsType(view, R.id.view_lb_choose, "field 'viewLbChoose'", LinearLayout.class);
        editProfileActivity.viewKgChoose = Utils.findRequiredViewAsType(view, R.id.view_kg_choose, "field 'viewKgChoose'", LinearLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClickedHeightUnit'");
        editProfileActivity.tvBirthday = Utils.castView(findRequiredView3, R.id.tv_birthday, "field 'tvBirthday'", CustomTextView.class);
        this.tvBirthdayView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editProfileActivity.onViewClickedHeightUnit(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_image, "field 'ivImage' and method 'onViewClickedChooseImage'");
        editProfileActivity.ivImage = Utils.castView(findRequiredView4, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
        this.ivImageView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The picker is opened directly from the binding rather than through an activity
                // method.
                IntentUtils.openImagePicker(editProfileActivity);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.view_login, "field 'viewLogin' and method 'onViewClickedLogin'");
        editProfileActivity.viewLogin = Utils.castView(findRequiredView5, R.id.view_login, "field 'viewLogin'", ConstraintLayout.class);
        this.viewLoginView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // When the device is offline the click does nothing, and no message is shown from
                // here.
                if (IntentUtils.isOnline(editProfileActivity)) {
                    // GoogleLoginManager (loginManager) is created on the first online click and reused after that.
                    if (editProfileActivity.loginManager == null) {
                        editProfileActivity.loginManager = new GoogleLoginManager(editProfileActivity);
                    }
                    editProfileActivity.loginManager.startSignIn();
                }
            }
        });
        // This view is not stored on the activity. Only its click is wired up.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.view_weight, "method 'onViewClickedHeightUnit'");
        this.viewWeightView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editProfileActivity.onViewClickedHeightUnit(view2);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.view_height, "method 'onViewClickedHeightUnit'");
        this.viewHeightView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editProfileActivity.onViewClickedHeightUnit(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.bt_save, "method 'onViewClickedSave'");
        this.btSaveView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Saving goes ahead only while tvHeight, infoConfig and tvWeight are all non-null.
                // A null one, as after unbind, ends the click with nothing converted or saved.
                if (editProfileActivity.tvHeight != null) {
                    InfoConfigModel model = editProfileActivity.infoConfig;
                    if (model != null) {
                        // A unit of 1 means infoConfig holds pounds and inches. Both values are
                        // converted in place, so what is saved and passed to saveWeight is in kg
                        // and cm. The unit field itself is not changed here.
                        if (model.unit == 1) {
                            model.weight = AppUtils.lbsToKg(model.weight);
                            InfoConfigModel config = editProfileActivity.infoConfig;
                            config.height = AppUtils.inchesToCm(config.height);
                        }
                        if (editProfileActivity.tvWeight != null) {
                            AppCompatEditText etName = editProfileActivity.etName;
                            if (etName != null) {
                                // The typed name is cleaned first. If cleaning leaves it empty,
                                // the name_default string is used instead, so the saved name is
                                // never empty.
                                editProfileActivity.pendingValue = IntentUtils.cleanText(etName.getText().toString());
                                if (TextUtils.isEmpty(editProfileActivity.pendingValue)) {
                                    editProfileActivity.pendingValue = editProfileActivity.getResources().getString(R.string.name_default);
                                }
                                // If etName is null this step is skipped, and infoConfig keeps its
                                // previous name.
                                editProfileActivity.infoConfig.name = editProfileActivity.pendingValue;
                            }
                            // Logged-in users are saved through GoogleLoginManager.saveAndUpload, and
                            // everyone else through session.saveInfoConfig. Both paths then pass the saved
                            // weight to updateWeight.
                            if (editProfileActivity.isLoggedIn) {
                                GoogleLoginManager.saveAndUpload(editProfileActivity, editProfileActivity.infoConfig);
                                editProfileActivity.saveWeight(editProfileActivity.infoConfig.weight);
                            } else {
                                editProfileActivity.session.saveInfoConfig(editProfileActivity.infoConfig);
                                editProfileActivity.saveWeight(editProfileActivity.infoConfig.weight);
                            }
                            // The event with code 2 is posted after both save calls have been made
                            // and before the screen is closed.
                            EventBus.getDefault().post(new EventMessage(2));
                            editProfileActivity.onBackPressed();
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run exactly once: a second call finds target null and throws IllegalStateException. The
     * activity's view fields are nulled first, and then every stored view loses its listener.
     */
    @Override
    public void unbind() {
        EditProfileActivity editProfileActivity = this.target;
        if (editProfileActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editProfileActivity.ivBack = null;
        editProfileActivity.tvTitle = null;
        editProfileActivity.ivLogout = null;
        editProfileActivity.ivUser = null;
        editProfileActivity.etName = null;
        editProfileActivity.tvWeight = null;
        editProfileActivity.tvHeight = null;
        editProfileActivity.viewInChoose = null;
        editProfileActivity.viewCmChoose = null;
        editProfileActivity.viewLbChoose = null;
        editProfileActivity.viewKgChoose = null;
        editProfileActivity.tvBirthday = null;
        editProfileActivity.ivImage = null;
        editProfileActivity.viewLogin = null;
        // Each anonymous listener captures the activity. Removing it before dropping the view
        // reference means the views no longer point back to that activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.ivLogoutView.setOnClickListener(null);
        this.ivLogoutView = null;
        this.tvBirthdayView.setOnClickListener(null);
        this.tvBirthdayView = null;
        this.ivImageView.setOnClickListener(null);
        this.ivImageView = null;
        this.viewLoginView.setOnClickListener(null);
        this.viewLoginView = null;
        this.viewWeightView.setOnClickListener(null);
        this.viewWeightView = null;
        this.viewHeightView.setOnClickListener(null);
        this.viewHeightView = null;
        this.btSaveView.setOnClickListener(null);
        this.btSaveView = null;
    }
}
