/*
 * Shows the workout history recorded for one calendar day and lets the user step between days.
 * onCreate sets up the adapter and the DAO, then loads today. loadDate writes the date to
 * tvCalendar, shows the loading view and subscribes to the DAO's history query for that day,
 * handing the result to HistoryResultConsumer. The calendar field holds the day on display, and
 * the back and next buttons move it by one day before reloading. All subscriptions go into one
 * CompositeDisposable that onDestroy disposes.
 */
package com.solmerex.women.homeworkout.statistics.timeline;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.statistics.HistoryModel;
import com.solmerex.women.homeworkout.statistics.adapter.HistoryAdapter;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppDateUtils;
import unnamed.HistoryResultConsumer;
import unnamed.WorkoutDataManager;
import unnamed.SchedulerTransformers;
import unnamed.WorkoutDao;

public class HistoryActivity extends BaseActivity {

  public static final int INITIAL_VALUE = 0;

  /** ============== Bind View ================ */
  @BindView(R.id.recycle_history)
  public RecyclerView recycleHistory;

  @BindView(R.id.tv_calendar)
  public CustomTextView tvCalendar;

  @BindView(R.id.view_loading)
  public View viewLoading;

  @BindView(R.id.view_empty)
  public LinearLayoutCompat viewEmpty;

  public HistoryAdapter adapter;

  public List<HistoryModel> historyList;

  public Calendar calendar;

  public CompositeDisposable disposables = new CompositeDisposable();

  public WorkoutDataManager dataSource;

  public WorkoutDao repository;

  /**
   * Time at creation; the next button refuses to move the calendar past this instant.
   */
  public long todayMillis;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    calendar = Calendar.getInstance();
    historyList = new ArrayList<>();
    adapter = new HistoryAdapter(this);
    dataSource = new WorkoutDataManager(this);
    repository = dataSource.workoutDao;
    recycleHistory.setAdapter(adapter);

    try {
      todayMillis = new java.util.Date().getTime();
      // The calendar field also starts at the current time, so it matches the day loaded here.
      loadDate(new Date());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    if (disposables != null) {
      disposables.dispose();
    }
    super.onDestroy();
  }

  public final void loadDate(Date date) {
    String dateStr = AppDateUtils.formatMonthDayYear(date.getTime());
    tvCalendar.setText(dateStr);

    // Without a DAO only the date label changes and no query starts.
    if (repository != null) {
      viewLoading.setVisibility(View.VISIBLE);
      // Each call adds a new subscription and does not cancel earlier ones still running; all are
      // released together in onDestroy.
      disposables.add(
          repository
              .getHistory(AppDateUtils.toDateInt(date))
              .compose(SchedulerTransformers.INSTANCE)
              .subscribe(new HistoryResultConsumer(this)));
    }
  }

  @Override
  public Toolbar getToolbar() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_statisic_history;
  }

  @OnClick({R.id.iv_back, R.id.bt_calendar_back, R.id.bt_calendar_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        {
          onBackPressed();
          break;
        }
      case R.id.bt_calendar_back:
        {
          if (calendar == null) {
            return;
          }
          // Stepping back has no lower limit.
          calendar.add(Calendar.DATE, -1);
          try {
            loadDate(calendar.getTime());
          } catch (Exception ex) {
            ex.printStackTrace();
          }
          break;
        }
      case R.id.bt_calendar_next:
        {
          if (calendar == null) {
            return;
          }
          calendar.add(Calendar.DATE, 1);
          // A step past todayMillis is undone and the same day reloads. For example, while today
          // is shown, adding one day lands after todayMillis and is reverted.
          if (calendar.getTimeInMillis() > todayMillis) {
            calendar.add(Calendar.DATE, -1);
          }
          loadDate(calendar.getTime());
          break;
        }
    }
  }
}
