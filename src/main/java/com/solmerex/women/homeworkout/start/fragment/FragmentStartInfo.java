/*
 * Collects the first onboarding step's profile into userInfo: name, birth date, weight, height,
 * display unit and photo path. StartActivity_ViewBinding reads this model when the next button is
 * clicked on step 0. onViewCreated starts from a fresh model with the default name and shows its
 * values. The height and weight pickers report back through onValueSet, which converts the other
 * measurement whenever the unit changes, so both values always use one unit. updateUnitViews
 * switches the unit indicators, and the Google sign-in helper is created on first use and released
 * in onDestroy.
 */
package com.solmerex.women.homeworkout.start.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.GoogleLoginManager;
import unnamed.IntentUtils;
import unnamed.NameTextWatcher;
import unnamed.NumberPickerDialog;
import androidx.appcompat.widget.AppCompatEditText;
import com.bumptech.glide.Glide;

public class FragmentStartInfo extends BaseFragment implements NumberPickerDialog.OnValueSetListener {


    @BindView(R.id.iv_image)
    public AppCompatImageView ivImage;
    @BindView(R.id.iv_user)
    public AppCompatImageView ivUser;
    @BindView(R.id.view_login_google)
    public LinearLayoutCompat viewLoginGoogle;
    @BindView(R.id.et_name)
    public AppCompatEditText etName;
    @BindView(R.id.et_age)
    public CustomTextView etAge;
    @BindView(R.id.et_weight)
    public TextView etWeight;
    @BindView(R.id.et_height)
    public TextView etHeight;

    @BindView(R.id.view_cm_not_choose)
    public LinearLayout viewInChoose;

    @BindView(R.id.view_cm_choose)
    public LinearLayout viewCmChoose;

    @BindView(R.id.view_lb_choose)
    public LinearLayout viewLbChoose;

    @BindView(R.id.view_kg_choose)
    public LinearLayout viewKgChoose;

    /**
     * Unit 0 holds cm and kg, and unit 1 holds inches and pounds, as the conversions in onValueSet
     * show.
     */
    public InfoConfigModel userInfo;

    /**
     * Holds the most recently shown height or weight picker.
     */
    public NumberPickerDialog numberPicker;

    /**
     * Both fonts are loaded in onViewCreated and handed to every picker dialog.
     */
    public Typeface barlowFont;
    public Typeface helveticaFont;
    public GoogleLoginManager googleSignIn;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_start_info_user;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each view creation starts a new model, so values from an earlier view are not kept.
        userInfo = new InfoConfigModel();
        AppDataManager.getInstance(getContext());
        barlowFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/BarlowCondensed-SemiBold.ttf");
        helveticaFont =  Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeue.otf");
        etName.addTextChangedListener(new NameTextWatcher(this));
        updateUnitViews(userInfo.unit);

        if (userInfo == null) {
            return;
        }

        // The name starts as the default string, the same fallback the activity uses when the name
        // is empty.
        userInfo.name = getResources().getString(R.string.name_default);

        if (etAge != null) {
            etAge.setText(AppDateUtils.formatMonthDayYear(userInfo.age));
        }

        if (etName != null) {
            etName.setText(userInfo.name);
        }

        if (etWeight != null) {
            etWeight.setText(AppUtils.formatDecimal1(userInfo.weight));
        }

        if (etHeight != null) {
            etHeight.setText(AppUtils.formatDecimal1(userInfo.height));
        }

        // Sets which unit indicators show for the model's starting unit.
        updateUnitViews(userInfo.unit);
    }

    /**
     * Stores the path even when ivUser is gone; if the load fails, Glide shows the empty-user
     * drawable instead.
     */
    public void loadImage(String pathImage) {
        if (userInfo == null) {
            userInfo = new InfoConfigModel();
        }
        userInfo.pathImage = pathImage;
        if (ivUser != null) {
            Glide.with(getContext()).asBitmap().load(pathImage).centerCrop()
                    .placeholder(R.drawable.ic_image_user_empty)
                    .error(R.drawable.ic_image_user_empty)
                    .into(ivUser);
        }
    }

    @Override
    public void onValueSet(double value, int unit, boolean isHeight) {
        if (isHeight) {
            if (userInfo == null) {
                return;
            }
            if (userInfo.unit != unit) {
                if (unit == 0) {
                    userInfo.weight = AppUtils.lbsToKg(userInfo.weight);
                    etWeight.setText(AppUtils.formatDecimal1(userInfo.weight));
                } else {
                    userInfo.weight = AppUtils.kgToLbs(userInfo.weight);
                    etWeight.setText(AppUtils.formatDecimal1(userInfo.weight));
                }
            }
            // The unit is stored only after any conversion above, which needs the old unit for its
            // comparison.
            userInfo.unit = unit;
            userInfo.height = value;
            if (etHeight != null) {
                if (unit == 1) {
                    etHeight.setText(AppUtils.formatFeetInches(value));
                } else {
                    etHeight.setText(AppUtils.formatDecimal1(value));
                }
            }

        } else {
            if (userInfo == null) {
                return;
            }
            if (userInfo.unit != unit) {
                if (unit == 0) {
                    userInfo.height = AppUtils.inchesToCm(userInfo.height);
                    etHeight.setText(AppUtils.formatDecimal1(userInfo.height));
                } else {
                    // Height is stored in inches for unit 1 but shown as feet and inches.
                    userInfo.height = AppUtils.cmToInches(userInfo.height);
                    etHeight.setText(AppUtils.formatFeetInches(userInfo.height));
                }
            }

            userInfo.unit = unit;
            userInfo.weight = value;
            if (etWeight != null) {
                etWeight.setText(AppUtils.formatDecimal1(value));
            }

        }
        // Refreshes the unit indicators to match the unit the picker reported.
        updateUnitViews(unit);
    }

    @OnClick({R.id.iv_image, R.id.view_login_google})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                IntentUtils.openImagePicker(getActivity());
                break;
            case R.id.view_login_google:
                // Sign-in only starts after the network check passes. The GoogleLoginManager is created
                // once, reused, and released in onDestroy.
                if (IntentUtils.checkNetworkOrToast(getActivity())) {
                    if (googleSignIn == null) {
                        googleSignIn = new GoogleLoginManager(getActivity());
                    }
                    googleSignIn.startSignIn();
                }
                break;
        }
    }

    @OnClick({R.id.view_height, R.id.view_weight})
    public void onViewClickedHeightUnit(View view) {
        switch (view.getId()) {
            case R.id.view_height:
                if (userInfo == null) {
                    userInfo = new InfoConfigModel();
                }
                try {
                    NumberPickerDialog.Builder builder = new NumberPickerDialog.Builder(true, userInfo.height);
                    builder.unit = userInfo.unit;
                    builder.bodyTypeface = helveticaFont;
                    builder.titleTypeface = barlowFont;
                    builder.listener = this;
                    numberPicker = new NumberPickerDialog(builder);
                    numberPicker.show(getChildFragmentManager(), "NumberPickerDialog");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.view_weight:
                if (userInfo == null) {
                    userInfo = new InfoConfigModel();
                }
                try {
                    if (numberPicker != null) {
                        numberPicker = null;
                    }
                    NumberPickerDialog.Builder builder = new NumberPickerDialog.Builder(false, userInfo.weight);
                    builder.unit = userInfo.unit;
                    builder.bodyTypeface = helveticaFont;
                    builder.titleTypeface = barlowFont;
                    // Only the weight picker sets a gray color resource.
                    builder.colorRes = R.color.app_gray;
                    builder.listener = this;
                    numberPicker = new NumberPickerDialog(builder);
                    numberPicker.show(getChildFragmentManager(), "NumberPickerDialog");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the sign-in helper only if a sign-in was ever started.
        if (googleSignIn != null) {
            googleSignIn.release();
        }
        super.onDestroy();
    }

    /**
     * Unit 0 shows viewCmChoose and viewKgChoose and hides their pairs; any other value shows
     * viewInChoose and viewLbChoose.
     */
    public final void updateUnitViews(int unit) {
        if (unit == 0) {
            setPairVisibility(viewCmChoose, viewInChoose);
            setPairVisibility(viewKgChoose, viewLbChoose);
        } else {
            setPairVisibility(viewInChoose, viewCmChoose);
            setPairVisibility(viewLbChoose, viewKgChoose);
        }
    }

    /**
     * Null checks let this run safely before binding or after unbind.
     */
    public final void setPairVisibility(View showView, View hideView) {
        if (showView != null) {
            showView.setVisibility(View.VISIBLE);
        }
        if (hideView != null) {
            hideView.setVisibility(View.GONE);
        }
    }
}
