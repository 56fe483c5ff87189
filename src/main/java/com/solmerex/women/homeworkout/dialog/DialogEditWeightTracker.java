/*
 * Dialog for logging body weight for a day, with a Monday-to-Sunday strip of days and kg/lb
 * switches. The constructor loads the saved profile config, shows its weight in the chosen unit,
 * builds the current week through showWeek and focuses the input. The week buttons move the shared
 * calendar field and redraw the strip, never going past maxSelectableMillis. Save converts the
 * entered value to kilograms and passes it to saveWeight. That method updates the profile,
 * uploading it when logged in and storing it locally otherwise, and inserts or updates the
 * WeightTracker row keyed by AppDateUtils.toDateInt(selectedDate).
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.dialog.adapter.DayAdapter;
import com.solmerex.women.homeworkout.dialog.model.DayModel;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.BaseDialog;
import unnamed.SchedulerTransformers;
import unnamed.GoogleLoginManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import androidx.appcompat.widget.AppCompatEditText;
import unnamed.WeightTextWatcher;
import unnamed.WorkoutDataManager;

public class DialogEditWeightTracker extends BaseDialog implements DayAdapter.DayCallback {

    @BindView(R.id.tv_calendar)
    public TextView tvCalendar;
    @BindView(R.id.view_day_tracking)
    public RecyclerView viewDayTracking;
    @BindView(R.id.view_lb_choose)
    public ConstraintLayout viewLbChoose;
    @BindView(R.id.view_kg_choose)
    public ConstraintLayout viewKgChoose;
    @BindView(R.id.edt_weight)
    public AppCompatEditText edtWeight;
    @BindView(R.id.tv_error)
    public TextView tvError;
    /**
     * Day-level format that saveWeight uses to decide whether selectedDate is today.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM, yyyy", Locale.getDefault());
    public WorkoutDataManager dataManager;
    public AppDataManager settings;
    /**
     * Mirrors the login state; it is re-read at save time and chooses between uploading and local
     * storage.
     */
    public boolean useNewStorage;
    public DayAdapter dayAdapter;
    /**
     * Gates save: false shows a toast and keeps the dialog open. This class only sets its initial
     * value.
     */
    public boolean hasValidInput = true;

    /**
     * Day whose weight is edited; this class never changes it after construction, so saves from
     * here target the day the dialog opened.
     */
    public Date selectedDate = new Date();
    /**
     * Browsing position of the week strip; both week buttons and onDayChanged move it.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Upper limit for moving to the next week. It starts at the time the dialog opened, so the
     * next button never advances past the current week until onDayChanged runs.
     */
    public long maxSelectableMillis = calendar.getTimeInMillis();

    public WeightTracker tracker = new WeightTracker();

    /**
     * The entered weight in the unit on screen, not necessarily kilograms.
     */
    public double weight;
    /**
     * A unit of 0 shows kilograms and any other value pounds; when the unit is not 0,
     * config.weight holds pounds from the constructor until save writes kilograms back.
     */
    public InfoConfigModel config = new InfoConfigModel();

    public DialogEditWeightTracker(Context context, int theme) {
        super(context, theme);
        settings = AppDataManager.getInstance(this.context);
        useNewStorage = settings.isLoggedIn();
        dayAdapter = new DayAdapter(this.context);
        dayAdapter.callback = this;
        // viewDayTracking and edtWeight are used without null checks, so the base dialog must have
        // bound them before this runs.
        viewDayTracking.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        viewDayTracking.setAdapter(dayAdapter);

        dataManager = new WorkoutDataManager(this.context);
        int date = AppDateUtils.toDateInt(selectedDate);
        // Today's row, or null when none exists; saveWeight looks the row up again for
        // selectedDate.
        tracker = dataManager.workoutDao.getWeightTracker(date);

        // Fills config from the stored profile, which sets the unit and the starting weight.
        config = GoogleLoginManager.mergeInfoConfig(this.context, config);
        if (config.unit == 0) {
            switchUnitViews(viewKgChoose, viewLbChoose);
        } else {
            // For pound users the held weight is converted from the stored kilograms so that
            // display and input agree.
            config.weight = AppUtils.kgToLbs(config.weight);
            switchUnitViews(viewLbChoose, viewKgChoose);
        }
        if (edtWeight != null) {
            edtWeight.setText(AppUtils.formatDecimal1(config.weight));
            // weight is seeded with the displayed value, so it is in the on-screen unit.
            weight = config.weight;
        }
        if (tvError != null) {
            tvError.setVisibility(View.GONE);
        }

        showWeek(selectedDate);
        focusEditText(edtWeight);

        // The watcher is added after setText, so the initial value does not pass through it.
        edtWeight.addTextChangedListener(new WeightTextWatcher(this));
    }

    /**
     * Advancing calendar by one day raises the forward limit and also moves the browsing position
     * on by a day.
     */
    @Override
    public void onDayChanged() {
        if (calendar != null) {
            calendar.add(Calendar.DATE, 1);
            try {
                maxSelectableMillis = calendar.getTimeInMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * weightStored must be in kilograms; both callers in this class convert before calling.
     */
    public final void saveWeight(double weightStored) {
        if (config != null) {
            config.weight = weightStored;
        }
        // Login state is read again, so a login or logout while the dialog is open still picks the
        // matching storage.
        useNewStorage = settings.isLoggedIn();
        Date today = new Date();

        String currentDateString = dateFormat.format(today);
        String weightDateString = dateFormat.format(selectedDate);

        // The format drops the time, so this compares whole days. For any other day only the unit
        // reaches the profile; the profile weight is replaced only when the entry is for today.
        if (!TextUtils.equals(currentDateString, weightDateString)) {
            if (useNewStorage) {
                // A freshly merged copy is taken, so only the unit is changed on it before upload.
                InfoConfigModel stored = GoogleLoginManager.mergeInfoConfig(context, new InfoConfigModel());
                stored.unit = config.unit;
                GoogleLoginManager.saveAndUpload(context, stored);
            } else {
                InfoConfigModel stored = AppDataManager.getInstance(context).getInfoConfig();
                stored.unit = config.unit;
                settings.saveInfoConfig(stored);
            }

        } else {
            if (useNewStorage) {
                InfoConfigModel stored = GoogleLoginManager.mergeInfoConfig(context, new InfoConfigModel());
                stored.weight = config.weight;
                stored.unit = config.unit;
                GoogleLoginManager.saveAndUpload(context, stored);
            } else {
                InfoConfigModel stored = AppDataManager.getInstance(context).getInfoConfig();
                stored.weight = weightStored;
                stored.unit = config.unit;
                settings.saveInfoConfig(stored);
            }
        }

        // The row key is the day number of selectedDate, so each day holds one row.
        tracker = dataManager.workoutDao.getWeightTracker(AppDateUtils.toDateInt(selectedDate));
        if (tracker == null) {
            // With no row yet a new one is inserted; only a completed insert posts
            // EventMessage(2), and an error posts nothing.
            dataManager.workoutDao.insertWeightTracker(new WeightTracker(config.weight, selectedDate, AppDateUtils.toDateInt(selectedDate)))
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            EventBus.getDefault().post(new EventMessage(2));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            // An existing row has its weight overwritten and is saved through the data manager.
            tracker.weight = config.weight;
            dataManager.saveWeight(tracker);
        }

    }

    /**
     * Requests focus and places the cursor after any existing text, so typing continues at the
     * end.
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

    /**
     * GONE removes the hidden selector from layout, so the shown one takes its place.
     */
    public final void switchUnitViews(View showView, View hideView) {
        if (showView != null) {
            showView.setVisibility(View.VISIBLE);
        }
        if (hideView != null) {
            hideView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the seven days of the week holding date. The week is taken to start on Monday
     * whatever the locale's first day of week.
     */
    public final void showWeek(Date date) {
        // This calendar is only used for the week-range label.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The first day must be set before DAY_OF_WEEK so the Monday is resolved within a
        // Monday-first week.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date weekStart = calendar.getTime();
        calendar.add(Calendar.DATE, 6);
        Date weekEnd = calendar.getTime();
        String dateLabel = AppDateUtils.formatDateRange(weekStart, weekEnd);
        if (tvCalendar != null) {
            tvCalendar.setText(dateLabel);
        }
        ArrayList<DayModel> days = new ArrayList<>();

        // Start bound: the week's Monday with hour and minute zeroed; seconds are kept from date.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.setFirstDayOfWeek(Calendar.MONDAY);
        calendar2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date dateStartTime = calendar2.getTime();

        // End bound: the Sunday of the same week at 23:59:59.
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime(date);
        calendar3.set(Calendar.HOUR_OF_DAY, 23);
        calendar3.set(Calendar.MINUTE, 59);
        calendar3.set(Calendar.SECOND, 59);
        calendar3.setFirstDayOfWeek(Calendar.MONDAY);
        calendar3.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar3.add(Calendar.DATE, 6);
        Date dateEndTime = calendar3.getTime();
        ArrayList<Date> dates = new ArrayList<>();
        Calendar beginCalendar = Calendar.getInstance();
        beginCalendar.setTime(dateStartTime);

        Calendar finishCalendar = Calendar.getInstance();
        finishCalendar.setTime(dateEndTime);

        // Stepping a day at a time from Monday while before the Sunday 23:59:59 bound yields seven
        // dates, the last being Sunday shortly after midnight.
        while (beginCalendar.before(finishCalendar)) {
            // add one day to date
            dates.add(beginCalendar.getTime());
            beginCalendar.add(Calendar.DATE, 1);
        }
        for (int i = 0; i < dates.size(); i++) {
            Date dateX = dates.get(i);
            Calendar startOfWeek = Calendar.getInstance();
            startOfWeek.setTimeInMillis(System.currentTimeMillis());
            if (dateX == null) {
                startOfWeek.add(Calendar.DAY_OF_YEAR, -7);
                dateX = startOfWeek.getTime();
            }
            // Short weekday name in the default locale, e.g. "Mon" in English.
            SimpleDateFormat format = new SimpleDateFormat("E", Locale.getDefault());
            String dayOfWeek = format.format(dateX);

            // Two-digit day of month for the strip.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
            String day = dateFormat.format(dateX);

            days.add(new DayModel(dayOfWeek, day, dates.get(i)));
        }
        if (dayAdapter.dayList == null) {
            dayAdapter.dayList = new ArrayList<>();
        }
        // The adapter's list is replaced by the new week and redrawn.
        dayAdapter.dayList = days;
        dayAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bt_calendar_back, R.id.bt_calendar_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_calendar_back:
                // Clears the static day selection so no day stays highlighted in the new week.
                DayAdapter.selectedPosition = -1;
                if (calendar == null) break;
                // Going back has no limit.
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                showWeek(calendar.getTime());
                break;
            case R.id.bt_calendar_next:
                DayAdapter.selectedPosition = -1;
                if (calendar == null) break;
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                // A step that lands after maxSelectableMillis is undone, so the strip stays put.
                // E.g. if the dialog opened on a Wednesday, next first moves to the following
                // Wednesday, which is later than the limit, and is reverted.
                if (calendar.getTimeInMillis() > maxSelectableMillis) {
                    calendar.add(Calendar.WEEK_OF_MONTH, -1);
                }
                showWeek(calendar.getTime());
                break;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClickedClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                // Returning here skips the selection reset at the end, so the highlighted day
                // survives a rejected save.
                if (!hasValidInput) {
                    Toast.makeText(context, context.getString(R.string.edit_empty_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }
                // When edtWeight is null, nothing is saved and the dialog stays open.
                if (edtWeight != null) {
                    // Input in unit 0 is already kilograms and is otherwise converted from pounds,
                    // so saveWeight always receives kilograms.
                    if (config.unit == 0) {
                        config.weight = weight;
                        saveWeight(config.weight);
                    } else {
                        config.weight = AppUtils.lbsToKg(weight);
                        saveWeight(config.weight);
                    }
                    // Same effect as dismiss(), whose override only delegates.
                    super.dismiss();
                }
                break;
        }
        // Reached after cancel or a successful save.
        DayAdapter.selectedPosition = -1;
    }


    /**
     * Switching units rewrites the text from weight, as last set in this class, converted into the
     * new unit; empty text is left empty.
     */
    @OnClick({R.id.tv_kg_not_choose, R.id.tv_lb_not_choose})
    public void onViewClickedUnitWeight(View view) {
        switch (view.getId()) {
            case R.id.tv_kg_not_choose:
                if (edtWeight != null) {
                    // The unit change stays in memory until save persists it.
                    config.unit = 0;
                    if (!TextUtils.isEmpty(edtWeight.getText().toString())) {
                        edtWeight.setText(AppUtils.formatDecimal1(AppUtils.lbsToKg(weight)));
                    }
                    switchUnitViews(viewKgChoose, viewLbChoose);
                }
                break;
            case R.id.tv_lb_not_choose:
                config.unit = 1;
                if (!TextUtils.isEmpty(edtWeight.getText().toString())) {
                    edtWeight.setText(AppUtils.formatDecimal1(AppUtils.kgToLbs(weight)));
                }
                switchUnitViews(viewLbChoose, viewKgChoose);
                break;
        }
        if (edtWeight != null) {
            focusEditText(edtWeight);
        }
    }
}
