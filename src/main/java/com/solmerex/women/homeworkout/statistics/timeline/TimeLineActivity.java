/*
 * Shows a list of workout statistics in a RecyclerView backed by TimeLineDetailAdapter. onCreate
 * restyles the toolbar with a white background, a dark back icon and a title, then attaches the
 * adapter. It then subscribes to dataSource.getStatistics(4, new Date()), and
 * TimelineResultConsumer receives what the query emits. The subscription is held in a
 * CompositeDisposable that onDestroy clears.
 */
package com.solmerex.women.homeworkout.statistics.timeline;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.statistics.adapter.TimeLineDetailAdapter;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

import unnamed.WorkoutDataManager;
import unnamed.SchedulerTransformers;
import unnamed.TimelineResultConsumer;

public class TimeLineActivity extends BaseActivity {

  public static final int INITIAL_VALUE = 0;

  @BindView(R.id.iv_back)
  public AppCompatImageView ivBack;

  @BindView(R.id.tv_title)
  public CustomTextView tvTitle;

  @BindView(R.id.toolbar)
  public View toolbarExercise;

  @BindView(R.id.rv_timeline_detail)
  public RecyclerView rvTimeline;

  @BindView(R.id.view_loading)
  public View viewLoading;

  public TimeLineDetailAdapter adapter;

  public CompositeDisposable disposables = new CompositeDisposable();

  public WorkoutDataManager dataSource;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before the query below, which is its only use in this class.
    dataSource = new WorkoutDataManager(this);
    // Each styling step is skipped when its view is null.
    if (toolbarExercise != null) {
      toolbarExercise.setBackgroundColor(getResources().getColor(R.color.app_white));
    }
    if (ivBack != null) {
      ivBack.setImageResource(R.drawable.vector_ic_back_black);
    }
    if (tvTitle != null) {
      tvTitle.setTextColor(getResources().getColor(R.color.app_black));
      tvTitle.setText(getString(R.string.timeline_title));
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvTimeline.setLayoutManager(layoutManager);
    // Tells the RecyclerView that item changes do not alter its own size, so it can skip
    // re-measuring itself.
    rvTimeline.setHasFixedSize(true);
    adapter = new TimeLineDetailAdapter(this);
    rvTimeline.setAdapter(adapter);
    // The query runs through SchedulerTransformers.INSTANCE, and TimelineResultConsumer receives the
    // result.
    disposables.add(dataSource
        .getStatistics(4, new Date())
        .compose(SchedulerTransformers.INSTANCE)
        .subscribe(
            new TimelineResultConsumer(this)));
  }

  @Override
  public void onDestroy() {
    // clear disposes the held subscriptions but leaves the container usable, unlike the dispose
    // call in HistoryActivity.
    disposables.clear();
    super.onDestroy();
  }

  @Override
  public Toolbar getToolbar() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_timeline_statistic;
  }
}
