package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solmerex.women.burnfat.homeworkout.R;

/**
 * Height or weight picker with a kg/cm - lb/in unit choice. Unit 0 is metric (weight in kg, height
 * in the same stored value as the profile), unit 1 is imperial (lb, inches). OK hands the value
 * (one decimal) and the unit to the listener; switching the unit converts the shown value.
 */
public class NumberPickerDialog extends DialogFragment {

    /** Told the picked value, its unit and whether it is a height. */
    public interface OnValueSetListener {
        void onValueSet(double value, int unit, boolean isHeight);
    }

    public static class Builder {
        public final boolean isHeight;
        public final double value;
        public int unit;
        public Typeface bodyTypeface;
        public Typeface titleTypeface;
        public int colorRes;
        public OnValueSetListener listener;

        public Builder(boolean isHeight, double value) {
            this.isHeight = isHeight;
            this.value = value;
        }
    }

    public Builder builder;
    public NumberPicker integerPicker;
    public NumberPicker decimalPicker;
    public NumberPicker unitPicker;
    public int unit;

    public NumberPickerDialog() {
        this(new Builder(false, 0));
    }

    public NumberPickerDialog(Builder builder) {
        this.builder = builder;
        this.unit = builder.unit;
    }

    /**
     * Recreated by the system (a rotation), the dialog gets back its kind, shown value and unit, and
     * its host (the activity or fragment that showed it) as the listener, as when it was shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) return;
        builder = new Builder(savedInstanceState.getBoolean("is_height"), savedInstanceState.getDouble("value"));
        unit = savedInstanceState.getInt("unit");
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (host instanceof OnValueSetListener) builder.listener = (OnValueSetListener) host;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_height", builder.isHeight);
        outState.putDouble("value", getShownValue());
        outState.putInt("unit", unit);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        integerPicker = new NumberPicker(requireContext());
        integerPicker.setMinValue(0);
        integerPicker.setMaxValue(999);
        decimalPicker = new NumberPicker(requireContext());
        decimalPicker.setMinValue(0);
        decimalPicker.setMaxValue(9);
        unitPicker = new NumberPicker(requireContext());
        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(1);
        unitPicker.setDisplayedValues(builder.isHeight ? new String[]{"cm", "in"} : new String[]{"kg", "lb"});
        unitPicker.setValue(unit);
        setShownValue(builder.value);
        unitPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            double value = getShownValue();
            if (builder.isHeight) {
                value = newVal == 0 ? AppUtils.inchesToCm(value) : AppUtils.cmToInches(value);
            } else {
                value = newVal == 0 ? AppUtils.lbsToKg(value) : AppUtils.kgToLbs(value);
            }
            unit = newVal;
            setShownValue(value);
        });
        layout.addView(integerPicker);
        layout.addView(decimalPicker);
        layout.addView(unitPicker);
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(builder.isHeight ? R.string.height : R.string.weight))
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (builder.listener != null) builder.listener.onValueSet(getShownValue(), unit, builder.isHeight);
                })
                .create();
    }

    public void setShownValue(double value) {
        long tenths = Math.round(value * 10);
        integerPicker.setValue((int) Math.min(999, tenths / 10));
        decimalPicker.setValue((int) (tenths % 10));
    }

    public double getShownValue() {
        return integerPicker.getValue() + decimalPicker.getValue() / 10.0;
    }
}
