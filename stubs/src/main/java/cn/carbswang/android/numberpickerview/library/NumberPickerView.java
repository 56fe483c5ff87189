/*
 * Stand-in for NumberPickerView of the "cn.carbswang.android" number picker library, which the
 * package registry does not serve. It hands the work on to the platform's android.widget.NumberPicker
 * and keeps the members the app calls: q(String[]) is the library's (obfuscated) "refresh by new
 * displayed values", getContentByCurrValue() the label of the current value,
 * setPickedIndexRelativeToRaw(int) picks an index counted from the minimum value, and
 * setHintTextTypeface(Typeface) keeps the hint typeface (this picker draws no hint text).
 */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {
    public Typeface hintTextTypeface;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void q(String[] displayedValues) {
        setDisplayedValues(displayedValues);
    }

    public String getContentByCurrValue() {
        String[] values = getDisplayedValues();
        if (values == null) return String.valueOf(getValue());
        return values[getValue() - getMinValue()];
    }

    public void setPickedIndexRelativeToRaw(int index) {
        setValue(getMinValue() + index);
    }

    public void setHintTextTypeface(Typeface typeface) {
        hintTextTypeface = typeface;
    }
}
