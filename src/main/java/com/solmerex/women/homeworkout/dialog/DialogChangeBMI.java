/*
 * Loads the stored weight and height through GoogleLoginManager.mergeInfoConfig, shows them in the
 * stored unit, lets the user switch units, and saves metric values. loadConfig runs from the
 * constructor: it fills the fields and only then attaches the text watchers, which receive this
 * dialog. Save reads the weightValid, cmValid and feetValid flags instead of re-checking the text.
 * Switching units converts what is on screen in both directions. Save converts imperial input back
 * with lbsToKg and inchesToCm, stores it remotely or locally, and reports it to BmiChangeListener.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;

import unnamed.AppDataManager;
import unnamed.AppUtils;
import unnamed.BaseDialog;
import unnamed.GoogleLoginManager;
import unnamed.HeightCmTextWatcher;
import unnamed.HeightTextWatcher;
import unnamed.BmiWeightTextWatcher;

/**
 * Edits weight and height in metric (unit 0) or imperial (unit 1). Saving goes through
 * GoogleLoginManager when logged in and through AppDataManager otherwise.
 */
public class DialogChangeBMI extends BaseDialog {
    public BmiChangeListener listener;
    public AppDataManager repository;
    @BindView(R.id.edt_weight)
    public EditText edtWeight;
    @BindView(R.id.edt_height_ft)
    public EditText edtHeightFT;
    @BindView(R.id.edt_height_in)
    public EditText edtHeightIN;
    @BindView(R.id.edt_height_cm)
    public EditText edtHeightCM;
    @BindView(R.id.tv_error_weight)
    public TextView tvErrorWeight;
    @BindView(R.id.tv_error_height)
    public TextView tvErrorHeight;
    @BindView(R.id.view_cm_not_choose)
    public ConstraintLayout viewInChoose;
    @BindView(R.id.view_cm_choose)
    public ConstraintLayout viewCmChoose;
    @BindView(R.id.view_lb_choose)
    public ConstraintLayout viewLbChoose;
    @BindView(R.id.view_kg_choose)
    public ConstraintLayout viewKgChoose;
    @BindView(R.id.view_height_cm)
    public View viewHeightCM;

    @BindView(R.id.view_height_in)
    public View viewHeightIN;

    /**
     * Holds the last weight read or loaded, in the unit that was on screen at that moment.
     */
    public double weight;
    /**
     * Holds centimetres in metric mode, but total inches after an imperial load and inside either
     * unit switch.
     */
    public double heightCm;

    /**
     * These flags start as true, so saving without editing passes the validation check.
     */
    public boolean weightValid=true;
    public boolean cmValid=true;
    public boolean feetValid=true;
    /**
     * Replaced by the merged config in loadConfig; in imperial mode its height and weight are
     * rewritten to inches and pounds for display.
     */
    public InfoConfigModel config;
    public Context context;

    public DialogChangeBMI(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        repository = AppDataManager.getInstance(context);
        // config must be non-null before loadConfig, which passes it to GoogleLoginManager.mergeInfoConfig.
        config    = new InfoConfigModel();
        loadConfig();
    }

    /**
     * Moves the cursor to the end of any existing text so typing appends; a null field is ignored.
     */
    public final void focusEditText(EditText editText) {
        if (editText != null) {
            editText.requestFocus();
            if (!TextUtils.isEmpty(editText.getText())) {
                editText.setSelection(editText.getText().length());
            }
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
        }
    }

    @Override
    public void initView() {

    }

    public final void loadConfig() {
        // The merge result replaces config even when it is null; that skips the field setup below
        // but still runs the focus and watcher steps.
        InfoConfigModel loadedConfig = GoogleLoginManager.mergeInfoConfig(context, config);
        config = loadedConfig;
        if (loadedConfig != null) {
            // Unit 0 shows the stored values unchanged; any other unit value converts them for
            // display.
            if (config.unit == 0) {           // metric
                toggleUnitViews(viewKgChoose, viewLbChoose);
                toggleUnitViews(viewCmChoose, viewInChoose);

                edtHeightCM.setText(AppUtils.formatDecimal1(config.height));
                setHeightInputsVisible(true);
            } else {
                // Converts the loaded config in place, so config holds inches and pounds from here
                // until save.
                config.height = AppUtils.cmToInches(config.height);
                config.weight = AppUtils.kgToLbs(config.weight);
                toggleUnitViews(viewLbChoose, viewKgChoose);
                toggleUnitViews(viewInChoose, viewCmChoose);

                // toFeetInchesPair is called twice on the same height: first fills the feet field
                // and second fills the inches field.
                edtHeightFT.setText(String.valueOf(AppUtils.toFeetInchesPair(config.height).first));
                edtHeightIN.setText(String.valueOf(AppUtils.toFeetInchesPair(config.height).second));
                setHeightInputsVisible(false);
            }
            if(tvErrorHeight!=null) tvErrorHeight.setVisibility(View.GONE);
            if(tvErrorWeight!=null) tvErrorWeight.setVisibility(View.GONE);
            weight=config.weight;
            heightCm=config.height;
            edtWeight.setText(AppUtils.formatDecimal1( weight));
        }
        focusEditText(edtWeight);
        // Watchers are added after the fields are filled, so the initial setText calls do not
        // reach them. The check covers edtWeight and edtHeightFT, but edtHeightCM is also used
        // inside.
        if (edtWeight != null && edtHeightFT != null) {
            edtWeight.addTextChangedListener(new BmiWeightTextWatcher(this));
            edtHeightFT.addTextChangedListener(new HeightTextWatcher(DialogChangeBMI.this));
            edtHeightCM.addTextChangedListener(new HeightCmTextWatcher(this));
        }
    }

    /**
     * Reads the imperial fields and rewrites them as metric; an empty weight field keeps the
     * previous weight value.
     */
    public final void switchToCm() {
        if (edtHeightCM == null || edtWeight == null || edtHeightFT == null || edtHeightIN == null) return;

        if (!TextUtils.isEmpty(edtWeight.getText().toString())) {
            weight = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtWeight.getText().toString()));
        }
        // Total height in inches from the feet and inches fields.
        int tempFt = TextUtils.isEmpty(edtHeightFT.getText().toString()) ? 0 : (int) AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtHeightFT.getText().toString()));
        double tempIn = TextUtils.isEmpty(edtHeightIN.getText().toString()) ? 0 : AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtHeightIN.getText().toString()));
        // For example, 5 ft and 6 in gives 5 * 12 + 6 = 66. A decimal feet entry is truncated,
        // as in save.
        heightCm = tempFt * 12 + tempIn;

        // Only the unit changes in config here; its height and weight stay as loaded until save.
        config.unit = 0;
        // Weight goes through lbsToKg and height through inchesToCm, rounded before
        // formatDecimal1.
        edtWeight.setText(AppUtils.formatDecimal1(AppUtils.lbsToKg(weight)));
        // Math.round drops the fraction of the converted height before formatting, so the cm field
        // always gets a whole-number value.
        edtHeightCM.setText(AppUtils.formatDecimal1(Math.round(AppUtils.inchesToCm(heightCm))));
        toggleUnitViews(viewKgChoose, viewLbChoose);
        toggleUnitViews(viewCmChoose, viewInChoose);
        setHeightInputsVisible(true);
    }

    /**
     * Reads the metric fields and fills weight, feet and inches in imperial; an empty weight or cm
     * field keeps the previous value.
     */
    public final void switchToInches() {
        if (edtHeightIN == null || edtHeightFT == null || edtHeightCM == null || edtWeight == null) return;
        if (!TextUtils.isEmpty(edtWeight.getText().toString())) {
            weight = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtWeight.getText().toString()));
        }
        if (!TextUtils.isEmpty(edtHeightCM.getText().toString())) {
            heightCm = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtHeightCM.getText().toString()));
        }
        config.unit = 1;
        edtWeight.setText(AppUtils.formatDecimal1(AppUtils.kgToLbs(weight)));
        // After this line heightCm holds inches, which toFeetInchesPair splits into feet and
        // inches.
        heightCm=AppUtils.cmToInches(heightCm);
        edtHeightFT.setText(String.valueOf(AppUtils.toFeetInchesPair(heightCm).first));
        edtHeightIN.setText(String.valueOf(AppUtils.toFeetInchesPair(heightCm).second));

        toggleUnitViews(viewLbChoose, viewKgChoose);
        toggleUnitViews(viewInChoose, viewCmChoose);
        setHeightInputsVisible(false);
    }

    /**
     * Either argument may be null and is then skipped.
     */
    public final void toggleUnitViews(View visibleView, View hiddenView) {
        if (visibleView != null) {
            visibleView.setVisibility(View.VISIBLE);
        }

        if (hiddenView != null) {
            hiddenView.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the hidden group's layout space, so the dialog does not resize. The feet and
     * inch fields are not toggled here; only viewHeightIN is.
     */
    public final void setHeightInputsVisible(boolean cmVisible) {
        if (viewHeightCM != null) {
            viewHeightCM.setVisibility(cmVisible ? View.VISIBLE : View.INVISIBLE);
        }
        if (edtHeightCM != null) {
            edtHeightCM.setVisibility(cmVisible ? View.VISIBLE : View.INVISIBLE);
        }

        if (viewHeightIN != null) {
            viewHeightIN.setVisibility(cmVisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Without a loaded config there is nothing to save, so the dialog just closes.
                if (config == null) {
                    dismiss();
                    break;
                }

                // Validate inputs
                boolean valid;
                if (config.unit == 0) { // metric
                    valid = weightValid && cmValid;
                } else { // imperial
                    // Imperial also requires a non-empty inches field, because it is parsed later
                    // without a fallback value.
                    valid = weightValid && feetValid && !TextUtils.isEmpty(edtHeightIN.getText().toString());
                }
                // Invalid input shows a toast and keeps the dialog open for correction.
                if (!valid) {
                    Toast.makeText(context, context.getString(R.string.edit_empty_invalid), Toast.LENGTH_SHORT).show();
                    break;
                }

                // Parse current UI values (display units)
                double valueWeightDisplay = config.weight;
                double valueHeightDisplay = config.height;
                // If the weight text does not parse, the value loaded into config.weight is used
                // instead.
                try {
                    valueWeightDisplay = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtWeight.getText().toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // In metric mode this variable ends up holding centimetres read from the cm field.
                double totalInches = valueHeightDisplay;
                if (config.unit == 1) { // imperial: compute total inches
                    try {
                        totalInches = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtHeightFT.getText().toString()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Feet are truncated, so 5.9 ft and 3 in gives 5 * 12 + 3 = 63 inches.
                    int feet = (int) totalInches;
                    // This parse is not caught.
                    totalInches = feet * 12 + AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtHeightIN.getText().toString()));
                } else {
                    try {
                        totalInches = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(edtHeightCM.getText().toString()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Metric values are stored as entered; imperial values are converted with
                // inchesToCm and lbsToKg.
                double valueHeightToStore = config.unit == 0 ? totalInches : AppUtils.inchesToCm(totalInches);
                double valueWeightToStore = config.unit == 0 ? valueWeightDisplay : AppUtils.lbsToKg(valueWeightDisplay);
                // Persist the values and notify the listener
                if (listener != null) {
                    // Nothing is saved unless a listener is set. When logged in, a freshly merged
                    // config receives the new values and goes to saveAndUpload, and the dialog's
                    // own config is left as it was.
                    if (repository.isLoggedIn()) {
                        InfoConfigModel load = GoogleLoginManager.mergeInfoConfig(context, new InfoConfigModel());
                        load.weight = valueWeightToStore;
                        load.height = valueHeightToStore;
                        load.unit = config.unit;
                        GoogleLoginManager.saveAndUpload(context, load);
                    }else {
                        // When not logged in, both the dialog's config and the model from
                        // AppDataManager get the metric values before saveInfoConfig.
                        config.height=valueHeightToStore;
                        config.weight=valueWeightToStore;
                        InfoConfigModel model = AppDataManager.getInstance(context).getInfoConfig();
                        model.height = valueHeightToStore;
                        model.weight = valueWeightToStore;
                        model.unit = config.unit;
                        repository.saveInfoConfig(model);
                    }
                    // The listener gets the stored metric values plus the unit that was on screen
                    // when saving.
                    listener.onValuesChosen(valueWeightToStore, config.unit, valueHeightToStore);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Each height toggle also converts the weight field, since both switch methods convert weight
     * and height together.
     */
    @OnClick({R.id.tv_cm_not_choose, R.id.tv_in_not_choose})
    public void onViewClickedHeightUnit(View view) {
        switch (view.getId()) {
            case R.id.tv_cm_not_choose:
                switchToCm();
                break;
            case R.id.tv_in_not_choose:
                switchToInches();
                break;
        }
        // Focus goes to the cm field after switching to cm, otherwise to the feet field.
        if (edtHeightFT != null) focusEditText(view.getId() == R.id.tv_cm_not_choose ? edtHeightCM : edtHeightFT);
    }

    /**
     * The weight toggles call the same switch methods as the height toggles, so the weight and
     * height units always change together.
     */
    @OnClick({R.id.tv_kg_not_choose, R.id.tv_lb_not_choose})
    public void onViewClickedUnitWeight(View view) {
        switch (view.getId()) {
            case R.id.tv_kg_not_choose:
                switchToCm();
                break;
            case R.id.tv_lb_not_choose:
                switchToInches();
                break;
        }
        if (edtWeight != null) focusEditText(edtWeight);
    }


    /**
     * Called only from a successful save, with metric weight and height and the unit shown at that
     * time.
     */
    public interface BmiChangeListener {
        void onValuesChosen(double weight, int unit, double height);
    }
}
