/*
 * Shows a class's days as week groups, decides which day is current, and drives the host
 * activity's main button from that decision. The presenter loads the days for classOverall.id and
 * hands them to showDays, which groups them for AdapterProcess. showDays then calls
 * updateSelection to pick the day and expand its week, and finally sets buttonState and
 * buttonText. updateMyClass refreshes the joined and downloaded flags from a MyClass and runs the
 * selection again. The button is pushed to ClassDetailActivity only while its process page is
 * shown, and loadData pushes the saved state again when the page returns. A load requested before
 * the view exists or before resume is held in pendingLoad or pendingRefresh and run later from
 * onViewCreated or onResume.
 */
package com.solmerex.women.homeworkout.process;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.BaseFragment;
import unnamed.FragmentProcessPresenter;
import unnamed.FragmentProcessPresenterImpl;
import unnamed.IntentUtils;
import unnamed.AppDataManager;
import unnamed.ProcessListenerImpl;
import unnamed.ProcessView;
import unnamed.StringUtils;

public class FragmentProcess extends BaseFragment implements ProcessView {
    public ClassDetailActivity activity;
    public FragmentProcessPresenter presenter;
    public ClassOverall classOverall;
    public MyClass myClass;

    @BindView(R.id.recycleReview)
    public RecyclerView recycleReview;
    @BindView(R.id.view_loading)
    public RelativeLayout viewLoading;
    @BindView(R.id.layout_empty)
    public RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.tv_empty_des)
    public CustomTextView tvEmptyDes;
    @BindView(R.id.tv_action_empty)
    public CustomTextView tvActionEmpty;

    public AdapterProcess adapter;
    public boolean joined;
    public boolean downloaded;
    public ProcessListener listener;
    /**
     * 1-based dayIndex of the current day; 0 means none is chosen, which openSelectedDay treats as
     * nothing to open.
     */
    public int selectedDay = 0;
    /**
     * Set once showDays accepts a list and cleared in onDestroyView, so a new view loads its days
     * again.
     */
    public boolean daysLoaded;
    public List<WorkoutClassDay> days;
    /**
     * Code sent with buttonText to activity.updateButtonState; whenever the user has not joined, 4
     * is sent with the all_join text in place of these values.
     */
    public int buttonState = 0;
    public String buttonText = "";
    /**
     * Set when loadData runs before the fragment is attached; onViewCreated performs the load.
     */
    public boolean pendingLoad;
    /**
     * Set when loadData runs while the fragment is not resumed; onResume performs the load.
     */
    public boolean pendingRefresh;
    /**
     * Tracks whether the empty state was already shown since the last accepted list, so only the
     * first showing uses the animate flag it is passed.
     */
    public boolean errorShown;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_process;
    }

    @Override
    public void loadData() {
        // The button is sent again first: code 0 with no text before days arrive, otherwise the
        // saved state, or join when the user has not joined.
        if (activity != null && activity.isProcessPageShown()) {
            if (!daysLoaded) {
                activity.updateButtonState(0, "");
            } else {
                activity.updateButtonState(
                        joined ? buttonState : 4,
                        joined ? buttonText : getString(R.string.all_join));
            }
        }

        if (!isAdded()) {
            pendingLoad = true;
            return;
        }

        if (!daysLoaded && presenter != null && classOverall != null) {
            // A load starts only while no days are loaded and the fragment is resumed; otherwise
            // onResume starts it through pendingRefresh.
            if (isResumed()) {
                presenter.loadData(classOverall.id);
            } else {
                pendingRefresh = true;
            }
        }
    }

    public void showEmptyState(boolean animate) {
        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }

        if (activity != null && activity.isProcessPageShown()) {
            activity.updateButtonState(0, "");
        }

        // The first call after a successful load passes animate through; later calls pass false,
        // which shows the retry action and the no_data text.
        if (errorShown) {
            updateEmptyState(false);
        } else {
            errorShown = true;
            updateEmptyState(animate);
        }
    }

    public void showDays(List<WorkoutClassDay> days) {
        // A missing adapter, a null list, or a list of one day or fewer all count as empty; for
        // example, a one-day class shows the empty state.
        if (adapter == null || days == null || days.size() <= 1) {
            showEmptyState(true);
            return;
        }

        this.errorShown = false;
        this.days = days;
        this.daysLoaded = true;
        int size = days.size();
        List<ProcessModel> dataFinalList = new ArrayList<>();
        List<WorkoutClassDay> listTmp = new ArrayList<>();
        int daysPerWeek = 7;

        // Only lists longer than one week whose length is a whole number of weeks are split; for
        // example, 28 days give four groups titled 1 to 4, while 7 or 10 days stay as one untitled
        // group that starts expanded.
        if (size > daysPerWeek && size % daysPerWeek == 0) {
            int weekTitle = 1;
            for (int i = 0; i < size; i++) {
                // A group is closed only when the next day arrives and it already holds seven
                // days, so the final week is added after the loop.
                if (listTmp.size() == daysPerWeek) {
                    ProcessModel processModel = new ProcessModel(weekTitle, false, listTmp);
                    dataFinalList.add(processModel);
                    listTmp = new ArrayList<>();
                    weekTitle += 1;
                }
                listTmp.add(days.get(i));
            }
            if (!listTmp.isEmpty()) {
                ProcessModel processModel = new ProcessModel(weekTitle, false, listTmp);
                dataFinalList.add(processModel);
            }
        } else {
            ProcessModel processModel = new ProcessModel(0, true, days);
            dataFinalList.add(processModel);
        }

        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.GONE);
        }

        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        adapter.items.clear();
        adapter.items.addAll(dataFinalList);
        adapter.notifyDataSetChanged();
        // updateSelection runs after the adapter holds the groups, because it expands a group by
        // its index in adapter.items.
        updateSelection(days);

        WorkoutClassDay lastDay = days.get(days.size() - 1);
        if (lastDay != null && activity != null) {
            // A completed class stops here: start when downloaded or not joined, download
            // otherwise; the remaining button logic is skipped.
            if (myClass != null && myClass.isComplete) {
                // Is complete
                if (downloaded || !joined) {
                    buttonState = 12;
                    buttonText = getString(R.string.all_start);
                } else {
                    buttonState = 13;
                    buttonText = getString(R.string.download_exercise);
                }
                if (activity.isProcessPageShown()) {
                    activity.updateButtonState(buttonState, buttonText);
                }
                return;
            }

            // Once downloaded, and unless the selection set 7, the code becomes 8 when the last
            // day's exercises are all done and 9 otherwise; buttonText keeps what updateSelection
            // set.
            if (buttonState != 7 && downloaded) {
                if (lastDay.currentExercise == lastDay.totalExercise) {
                    buttonState = 8;
                } else {
                    buttonState = 9;
                }
            }
            if (activity.isProcessPageShown()) {
                activity.updateButtonState(
                        joined ? buttonState : 4,
                        joined ? buttonText : getString(R.string.all_join)
                );
            }
        }

        // A joined user without downloaded exercises ends on code 13 with the download text,
        // replacing whatever was set above.
        if (!downloaded && joined) {
            buttonState = 13;
            buttonText = getString(R.string.download_exercise);

            if (activity != null && activity.isProcessPageShown()) {
                activity.updateButtonState(
                        joined ? buttonState : 4,
                        joined ? buttonText : getString(R.string.all_join)
                );
            }
        }
    }

    public void hideLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
    }

    public final void updateEmptyState(boolean animate) {
        if (tvActionEmpty != null) {
            tvActionEmpty.setVisibility(animate ? View.GONE : View.VISIBLE);
            // The retry text is set even while the action is hidden, so it is ready when a later
            // call shows it.
            tvActionEmpty.setText(getString(R.string.retry));
        }
        if (tvEmptyDes != null) {
            // animate true pairs the hidden action with the all_empty text; false pairs the
            // visible retry with no_data.
            tvEmptyDes.setText(getString(animate ? R.string.all_empty : R.string.no_data));
        }
        if (ivEmpty != null) {
            ivEmpty.setImageResource(R.drawable.vector_empty_data);
        }
    }

    /**
     * The empty state's retry: loads the days again.
     */
    public void clickActionRefreshDataInfo() {
        if (presenter != null && classOverall != null) {
            presenter.loadData(classOverall.id);
        }
    }

    public void openSelectedDay() {
        // selectedDay is 1-based, so day n is days.get(n - 1); a value of 0 or one past the end
        // opens nothing.
        if (days == null || selectedDay == 0 || (selectedDay - 1) >= days.size()) {
            return;
        }

        // The stored class is read from the repository so the flags below can fall back to it;
        // this needs presenter to be a FragmentProcessPresenterImpl.
        MyClass myClassDB = ((FragmentProcessPresenterImpl) presenter).repository.getClassByKey(classOverall.id);
        WorkoutClassDay newDay = days.get(selectedDay - 1);
        // listWorkExerciseDayNew is cleared on the shared day object before the day is put into
        // the Intent, so that list is not sent along.
        newDay.listWorkExerciseDayNew = null;

        Intent intent = new Intent(activity, ExerciseInDayActivity.class);
        intent.putExtra("intent_workout_class_day", newDay);
        if (classOverall != null) {
            intent.putExtra("intent_class_name", classOverall.name);
        }
        // Either source being true makes the extra true; for example, myClass not downloaded but
        // the stored copy downloaded gives true.
        intent.putExtra("intent_download_complete", myClass != null && myClass.downloadComplete ? true : myClassDB != null && myClassDB.downloadComplete);
        intent.putExtra("intent_class_complete", myClass != null && myClass.isComplete ? true : myClassDB != null && myClassDB.isComplete);
        // True only for the last day: with 30 days, selectedDay 30 gives 29 < 29, which is false,
        // so the extra is true.
        intent.putExtra("intent_is_day_end", (selectedDay - 1) < (days.size() - 1) ? false : true);
        intent.putExtra("intent_res_banner", classOverall != null ? IntentUtils.getBannerResId(classOverall.id) : 0);
        startActivity(intent);
    }

    /**
     * Picks selectedDay from exercise progress and completion dates, expands the week that holds
     * it, and sets the button code and text to match.
     */
    public final void updateSelection(List<WorkoutClassDay> days) {
        if (days == null || days.size() <= 1) {
            return;
        }
        selectedDay = 0;
        int totalExercise = 0;
        int currentExercise = 0;
        // If this total is 0, the method stops after the fallback selection, before any group is
        // expanded or the button is changed.
        for (WorkoutClassDay day : days) {
            totalExercise += day.totalExercise;
        }

        // Find the day to select
        int totalDays = days.size();
        // Days are walked in list order until one decides the selection; currentExercise sums
        // progress only up to and including that day.
        for (WorkoutClassDay day : days) {
            currentExercise += day.currentExercise;
            // dayIndex is 1-based; a day whose index lies beyond the list size is skipped.
            int indexDay = day.dayIndex - 1;
            if (indexDay >= totalDays) {
                continue;
            }

            // A rest day is judged by the day before it. If that day was completed today, the
            // selection stays on it. If the day after its completion is today, the rest day itself
            // is selected. Otherwise the walk goes on.
            if (day.isRelaxDay && indexDay > 0) {
                indexDay -= 1;
                WorkoutClassDay previousDay = days.get(indexDay);
                Date date = AppDateUtils.parseDateInt(previousDay.shortDateComplete);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, 1);
                // shortDateComplete is an int date in the same form as StringUtils.todayDate() and
                // AppDateUtils.toDateInt, so plain == compares the dates.
                if (previousDay.shortDateComplete == StringUtils.todayDate()) {
                    selectedDay = previousDay.dayIndex;
                    // Code 13 when a joined user still needs the download, otherwise 7.
                    buttonState = !downloaded && joined ? 13 : 7;
                    if (activity != null && activity.isProcessPageShown()) {
                        if (!daysLoaded) {
                            activity.updateButtonState(0, "");
                        } else {
                            activity.updateButtonState(
                                    joined ? buttonState : 4,
                                    joined ? buttonText : getString(R.string.all_join)
                            );
                        }
                    }
                    break;

                } else if (AppDateUtils.toDateInt(calendar.getTime()) == StringUtils.todayDate()) {
                    selectedDay = day.dayIndex;
                    // The button changes only when the rest day itself shows all its exercises
                    // done.
                    if (day.totalExercise == day.currentExercise) {
                        buttonState = !downloaded && joined ? 13 : 7;
                        if (activity != null && activity.isProcessPageShown()) {
                            if (!daysLoaded) {
                                activity.updateButtonState(0, "");
                            } else {
                                activity.updateButtonState(
                                        joined ? buttonState : 4,
                                        joined ? buttonText : getString(R.string.all_join)
                                );
                            }
                        }
                    }
                    break;

                }
            } else {
                // For a working day, the first unfinished one decides; day 1 or 2 is selected
                // directly.
                if (day.currentExercise != day.totalExercise) {
                    if (indexDay == 0) {
                        selectedDay = 1;
                    } else if (indexDay == 1) {
                        selectedDay = 2;
                    } else {
                        // If the two previous days were both completed today, stay on the previous day
                        indexDay = indexDay - 1;
                        WorkoutClassDay dayAgo1 = indexDay >= 0 && indexDay < totalDays ? days.get(indexDay) : null;
                        int dayComplete = dayAgo1 != null ? dayAgo1.shortDateComplete : 0;
                        indexDay = indexDay - 1;
                        WorkoutClassDay dayAgo2 = indexDay >= 0 && indexDay < totalDays ? days.get(indexDay) : null;
                        int dayAgo2Complete = dayAgo2 != null ? dayAgo2.shortDateComplete : 0;
                        int today = StringUtils.todayDate();

                        // Example: day 5 is unfinished and days 3 and 4 were both completed today,
                        // so day 4 is selected and the code becomes 7 or 13; otherwise day 5 is
                        // selected.
                        if (today == dayComplete && today == dayAgo2Complete) {
                            selectedDay = dayAgo1 != null ? dayAgo1.dayIndex : 0;
                            buttonState = !downloaded && joined ? 13 : 7;
                            if (activity != null && activity.isProcessPageShown()) {
                                if (!daysLoaded) {
                                    activity.updateButtonState(0, "");
                                } else {
                                    activity.updateButtonState(
                                            joined ? buttonState : 4,
                                            joined ? buttonText : getString(R.string.all_join)
                                    );
                                }
                            }

                        } else {
                            selectedDay = day.dayIndex;
                        }
                    }
                    break;
                }
            }
        }

        // With no deciding day, the last day is the fallback; for example, when all 28 days are
        // done, day 28 is selected.
        int index = days.size() - 1;
        if (selectedDay == 0 && index >= 0) {
            selectedDay = days.get(index).dayIndex;
        }

        if (totalExercise == 0) {
            return;
        }

        if (adapter != null) {
            try {
                if (adapter.items != null && adapter.items.size() > 0 && selectedDay >= 0) {
                    adapter.selectedPosition = selectedDay;
                    // Only the week holding selectedDay is expanded, using (selectedDay - 1) / 7;
                    // for example, day 9 opens the group at index 1. A single group uses index 0.
                    int weekIndex = adapter.items.size() > 1 ? (selectedDay - 1) / 7 : 0;
                    for (ProcessModel mdl : adapter.items) mdl.isExpanded = false;
                    if (weekIndex < adapter.items.size()) {
                        adapter.items.get(weekIndex).isExpanded = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A selectedDay taken from a dayIndex larger than the list stops here, before the button
        // is changed.
        if ((selectedDay - 1) >= totalDays) {
            return;
        }
        WorkoutClassDay day = days.get(selectedDay - 1);
        String strButton = null;
        // Fresh start: day 1 is selected and no exercise has been done on it.
        if (selectedDay == 1 && currentExercise == 0) {
            buttonState = !downloaded && joined ? 13 : 9;
            if (downloaded || !joined) {
                strButton = getString(R.string.all_start);
            } else {
                strButton = getString(R.string.download_exercise);
            }

        } else {
            boolean complete = day.totalExercise == day.currentExercise;
            if (buttonState != 7 && downloaded) {
                buttonState = 10;
            }
            // continue_day shows the next day's number when the selected day is finished; for
            // example, a finished day 3 shows 4, and an unfinished one shows 3.
            strButton = getString(R.string.continue_day, String.valueOf(complete ? (selectedDay + 1) : selectedDay));
            AppDataManager appDataManager = AppDataManager.getInstance(activity);
            // The reminder flag is written once, the first time day 2 is reached through this
            // branch.
            if (selectedDay == 2 && !appDataManager.sharedPreferences.getBoolean("key_show_dialog_remind", false)) {
                appDataManager.putBoolean("key_show_dialog_remind", Boolean.TRUE);
            }
        }

        // A pending download for a joined user replaces both the code and the text chosen above.
        if (!downloaded && joined) {
            buttonState = 13;
            buttonText = getString(R.string.download_exercise);
            strButton = buttonText;
        }

        if (activity != null && activity.isProcessPageShown()) {
            // buttonText is saved only while the page is shown; otherwise the previous text stays
            // for loadData to send.
            buttonText = strButton;
            if (!daysLoaded) {
                activity.updateButtonState(0, "");
            } else {
                activity.updateButtonState(
                        joined ? buttonState : 4,
                        joined ? strButton : getString(R.string.all_join)
                );
            }
        }
    }

    public void updateMyClass(MyClass myClass) {
        this.myClass = myClass;
        this.joined = myClass != null && myClass.isJoined;
        this.downloaded = myClass != null && myClass.downloadComplete;

        // Order matters, because later checks override earlier ones: downloaded gives 9 with
        // all_start, not joined and not downloaded gives 4 with all_join, and joined but not
        // downloaded gives 13.
        if (!downloaded) {
            buttonState = 13;
            buttonText = getString(R.string.download_exercise);
        }

        if (!joined) {
            buttonState = 4;
            buttonText = getString(R.string.all_join);
        }

        if (downloaded) {
            buttonState = 9;
            buttonText = getString(R.string.all_start);
        }

        // The selection runs again and may replace these values once days are known; with days
        // still null it returns at once.
        updateSelection(days);
    }

    @Override
    public void onDestroyView() {
        // Disposing the CompositeDisposable cancels the presenter's pending RxJava subscriptions
        // together with the view.
        if (presenter != null) {
            FragmentProcessPresenterImpl presenterImpl = (FragmentProcessPresenterImpl) presenter;
            CompositeDisposable disposables = presenterImpl.compositeDisposable;
            if (disposables != null && !disposables.isDisposed()) {
                presenterImpl.compositeDisposable.dispose();
            }
        }
        // Cleared so that loadData on the next view fetches the days again.
        daysLoaded = false;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.isProcessPageShown();
        // On the first resume without class data, the data is taken from the activity and loaded;
        // any exception, such as missing class data, is printed and the method returns.
        if (classOverall == null) {
            try {
                classOverall = activity.classData;
                final String classId = classOverall.id;
                joined = myClass != null && myClass.isJoined;
                downloaded = myClass != null && myClass.downloadComplete;
                presenter.loadData(classId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        AppDataManager appDataManager = AppDataManager.getInstance(activity);
        // The reload flag is read and then cleared, so one request causes at most one reload, and
        // only after days have been shown.
        boolean reload = appDataManager.sharedPreferences.getBoolean("key_reload_data_process", false);
        appDataManager.setReloadDataProcess(false);
        if (reload && daysLoaded) {
            presenter.loadData(classOverall.id);
            return;
        }

        // Runs the load that loadData deferred because the fragment was not resumed.
        if (pendingRefresh) {
            pendingRefresh = false;
            presenter.loadData(classOverall.id);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a ClassDetailActivity, or this cast throws.
        activity = (ClassDetailActivity) getActivity();
        presenter = new FragmentProcessPresenterImpl(activity, this);

        listener = new ProcessListenerImpl(this);
        adapter = new AdapterProcess(activity);
        adapter.listener = listener;

        recycleReview.setLayoutManager(new LinearLayoutManager(activity));
        recycleReview.setNestedScrollingEnabled(false);
        recycleReview.setAdapter(adapter);

        // Fragment arguments take precedence over the activity's own class fields.
        if (getArguments() != null) {
            classOverall = (ClassOverall) getArguments().getSerializable("key_data_class");
            myClass = (MyClass) getArguments().getSerializable("key_my_class");
        } else {
            classOverall = activity.classData;
            myClass = activity.myClass;
        }

        // Without class data, no flags are set and a pending load stays pending.
        if (classOverall == null) {
            return;
        }

        joined = myClass != null && myClass.isJoined;
        downloaded = myClass != null && myClass.downloadComplete;

        if (pendingLoad) {
            pendingLoad = false;
            presenter.loadData(classOverall.id);
        }
    }

    /**
     * Declares no methods; its ProcessListenerImpl instance is passed from here to AdapterProcess
     * and on to each nested day adapter.
     */
    public interface ProcessListener {

    }
}
