/*
 * Binds FragmentStartInfo's views to its fields and attaches debounced click listeners. The age
 * field opens a PickerDialog seeded with userInfo.age and answered by AgePickerListener. The
 * Google login and image views forward to onViewClicked, and the weight and height rows forward to
 * onViewClickedHeightUnit, which tells them apart by view id. unbind clears the fragment's fields
 * and detaches every listener; calling it again throws.
 */
package com.solmerex.women.homeworkout.start.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.AgePickerListener;
import unnamed.PickerDialog;
import androidx.appcompat.widget.AppCompatEditText;

public class FragmentStartInfo_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public FragmentStartInfo target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    public View etAgeView;
    public View loginGoogleView;
    public View ivImageView;
    public View weightUnitView;
    public View heightUnitView;

    public FragmentStartInfo_ViewBinding(final FragmentStartInfo target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        // The age field's click handler is defined here rather than as a method on the fragment.
        View view = Utils.findRequiredView(source, R.id.et_age, "field 'etAge' and method 'onViewClickedChooseBirthday'");
        target.etAge = Utils.castView(view, R.id.et_age, "field 'etAge'", CustomTextView.class);
        etAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The model is created if missing, so the picker always has an age to start from.
                if (target.userInfo == null) {
                    target.userInfo = new InfoConfigModel();
                }

                // The dialog starts at the stored age and uses the same two fonts as the number
                // pickers.
                PickerDialog.Builder builder = new PickerDialog.Builder();
                builder.value = target.userInfo.age;
                builder.bodyTypeface = target.helveticaFont;
                builder.titleTypeface = target.barlowFont;
                // AgePickerListener receives the fragment and gets the chosen date.
                builder.listener = new AgePickerListener(target);

                new PickerDialog(builder).show(target.getChildFragmentManager(), "DatePickerDialog");
            }
        });
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", AppCompatImageView.class);
        // Login and image clicks go to the same fragment method, which chooses the action by view
        // id.
        view = Utils.findRequiredView(source, R.id.view_login_google, "field 'viewLoginGoogle' and method 'onViewClicked'");
        target.viewLoginGoogle = Utils.castView(view, R.id.view_login_google, "field 'viewLoginGoogle'", LinearLayoutCompat.class);
        loginGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", TextView.class);
        target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", TextView.class);
        target.viewInChoose = Utils.findRequiredViewAsType(source, R.id.view_cm_not_choose, "field 'viewInChoose'", LinearLayout.class);
        target.viewCmChoose = Utils.findRequiredViewAsType(source, R.id.view_cm_choose, "field 'viewCmChoose'", LinearLayout.class);
        target.viewLbChoose = Utils.findRequiredViewAsType(source, R.id.view_lb_choose, "field 'viewLbChoose'", LinearLayout.class);
        target.viewKgChoose = Utils.findRequiredViewAsType(source, R.id.view_kg_choose, "field 'viewKgChoose'", LinearLayout.class);
        // view_weight and view_height are not stored on the fragment; they only get listeners
        // routed to onViewClickedHeightUnit.
        view = Utils.findRequiredView(source, R.id.view_weight, "method 'onViewClickedHeightUnit'");
        weightUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedHeightUnit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_height, "method 'onViewClickedHeightUnit'");
        heightUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickedHeightUnit(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentStartInfo target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor so the fragment holds no views after
        // unbinding.
        target.etName = null;
        target.etAge = null;
        target.ivUser = null;
        target.viewLoginGoogle = null;
        target.ivImage = null;
        target.etWeight = null;
        target.etHeight = null;
        target.viewInChoose = null;
        target.viewCmChoose = null;
        target.viewLbChoose = null;
        target.viewKgChoose = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the fragment.
        etAgeView.setOnClickListener(null);
        etAgeView = null;
        loginGoogleView.setOnClickListener(null);
        loginGoogleView = null;
        ivImageView.setOnClickListener(null);
        ivImageView = null;
        weightUnitView.setOnClickListener(null);
        weightUnitView = null;
        heightUnitView.setOnClickListener(null);
        heightUnitView = null;
    }
}
