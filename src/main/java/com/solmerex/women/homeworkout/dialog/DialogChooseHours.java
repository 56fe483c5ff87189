/*
 * Bottom-sheet time picker for a daily reminder. setupDialog inflates the layout and binds the
 * views. It fills the hour picker with 00 to 23 and the minute picker with 00 to 59, then
 * preselects the time read from AppDataManager. Saving parses the two pickers' current texts back
 * into numbers, writes them as an "HH:mm" string under "setting_time_remind", turns
 * "setting_enable_remind" on and reports hour and minute to the listener. preferences is only
 * assigned in setupDialog, so the save path depends on setup having run first.
 */
package com.solmerex.women.homeworkout.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.StringUtils;
import unnamed.WorkoutDataManager;

public class DialogChooseHours extends BottomSheetDialogFragment {

    @BindView(R.id.npv_number1)
    public NumberPickerView pickerView1;
    @BindView(R.id.npv_number2)
    public NumberPickerView pickerView2;
    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.iv_title)
    public AppCompatImageView ivTitle;

    /**
     * These defaults are replaced in setupDialog by the stored reminder time and again on save by
     * the picked values.
     */
    public int selectedHour = 12;
    public int selectedMinute = 12;
    /**
     * Read only in setupDialog, so it must be set before the dialog is shown; false makes the
     * title text INVISIBLE, so it keeps its space, and the icon GONE.
     */
    public boolean titleVisible = false;
    /**
     * Notified only on save, after the time has been written; it may stay null.
     */
    public OnTimeSelectedListener listener;
    public AppDataManager preferences;

    /**
     * Fills pickerView1 with count labels starting at startNum and limits its index range to
     * 0..count-1; a count below 1 leaves the picker untouched. Example: count 24 with startNum 0
     * gives "00" to "23", so each index equals the hour it shows.
     */
    public final void initHourPicker(int count, int startNum) {
        if (count < 1) {
            return;
        }
        try {
            String[] displayedValues = new String[count];
            for (int i = 0; i < displayedValues.length; i++) {
                // Padding is chosen by position i rather than by value, so the labels are two
                // digits only when startNum is 0, which is what setupDialog passes.
                if (i < 10) {
                    displayedValues[i] = "0" + String.valueOf(i + startNum);
                } else {
                    displayedValues[i] = String.valueOf(i + startNum);
                }
            }
            pickerView1.setDisplayedValues(displayedValues);
            pickerView1.q(displayedValues);
            pickerView1.setMinValue(0);
            pickerView1.setMaxValue(count - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same scheme for pickerView2; setupDialog calls it with 60 and 0, giving "00" to "59".
     */
    public final void initMinutePicker(int count, int startNum) {
        if (count < 1) {
            return;
        }

        try {
            String[] displayedValues = new String[count];
            for (int i = 0; i < displayedValues.length; i++) {
                if (i < 10) {
                    displayedValues[i] = "0" + String.valueOf(i + startNum);
                } else {
                    displayedValues[i] = String.valueOf(i + startNum);
                }
            }
            pickerView2.setDisplayedValues(displayedValues);
            pickerView2.q(displayedValues);
            pickerView2.setMinValue(0);
            pickerView2.setMaxValue(count - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancel closes without saving anything.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                // The picker label is parsed back to an int, so "07" becomes 7; this relies on
                // every label being plain digits.
                selectedHour = Integer.parseInt(pickerView1.getContentByCurrValue());
                selectedMinute = Integer.parseInt(pickerView2.getContentByCurrValue());
                // Re-pads both parts to two digits, e.g. hour 7 and minute 5 give "07:05", the
                // form stored as the reminder time.
                final String timeStr = (selectedHour >= 10 ? String.valueOf(selectedHour) : "0" + selectedHour)
                        + ":" + (selectedMinute >= 10 ? String.valueOf(selectedMinute) : "0" + selectedMinute);
                // Skipped when setupDialog never ran, since that is where preferences is assigned.
                if (preferences != null) {
                    StringUtils.saveString(preferences.sharedPreferences, "setting_time_remind", timeStr);
                    preferences.putBoolean("setting_enable_remind", Boolean.TRUE);
                }
                if (listener != null && !TextUtils.isEmpty(timeStr)) {
                    listener.onTimeSelected(selectedHour, selectedMinute);
                }
                dismiss();
                break;
        }
    }

    /**
     * Builds the content view by hand, binds it, applies the title visibility, then reads the
     * saved reminder time to preselect both pickers.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.dialog_change_hours, null);
        // The content must be set first because its parent container only exists afterwards; that
        // container is then made transparent so only the layout's own background shows.
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ButterKnife.bind(this, contentView);
        // Visibility is changed only when both title views were bound.
        if (null != ivTitle && null != tvTitle) {
            if (titleVisible) {
                tvTitle.setVisibility(android.view.View.VISIBLE);
                ivTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(android.view.View.INVISIBLE);
                ivTitle.setVisibility(android.view.View.GONE);
            }
        }

        WorkoutDataManager helper = new WorkoutDataManager(getContext());
        preferences = AppDataManager.getInstance(getContext());
        String timeRunRemind = preferences.getReminderTime();
        Pair<Integer, Integer> timeRemind = AppDateUtils.parseHourMinute(timeRunRemind);
        // The minus one is undone by hour = selectedHour + 1 below, so the hour index ends up
        // equal to timeRemind.first.
        selectedHour = timeRemind.first - 1;
        selectedMinute = timeRemind.second;

        try {
            // The font is loaded first inside the same try, so if the asset cannot be loaded,
            // picker setup is skipped along with the typeface.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/HelveticaNeue.otf");
            int startHour = 0;
            int endHour = 24;
            initHourPicker(endHour - startHour, startHour);

            int startMinute = 0;
            int endMinute = 60;
            initMinutePicker(endMinute - startMinute, startMinute);

            // Applies the typeface to the pickers' hint text.
            pickerView1.setHintTextTypeface(tf);
            pickerView2.setHintTextTypeface(tf);

            int hour = selectedHour + 1;
            int hourIdx = hour - startHour;
            // The clamp keeps the index from going negative; e.g. a stored hour of 7 gives index
            // 7, which shows "07".
            if (hourIdx < 0) {
                hourIdx = 0;
            } else if (hourIdx > endHour) {
                hourIdx = endHour - 1;
            }
            // endHour is reused here as the minute index
            hour = selectedMinute;
            endHour = hour - startMinute;
            // A negative minute becomes index 0; index equals minute because startMinute is 0.
            if (endHour < 0) {
                endHour = 0;
            } else if (endHour > endMinute + 1) {
                endHour = endMinute;
            }
            // Indices are set last, after both pickers have their value ranges.
            pickerView1.setPickedIndexRelativeToRaw(hourIdx);
            pickerView2.setPickedIndexRelativeToRaw(endHour);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives hour 0 to 23 and minute 0 to 59 as parsed from the picker labels.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }
}
