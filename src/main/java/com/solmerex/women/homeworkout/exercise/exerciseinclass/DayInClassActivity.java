/*
 * Shows one workout class: its banner, title, level markers and list of days, plus either a
 * download panel or a start button depending on whether the class's exercises are downloaded.
 * onCreate reads the class from the launching intent, fills the header, sets up the day list and
 * asks the ClassRepository presenter to load the class. Download progress, completion, failure and
 * reload requests arrive as EventBus messages on the main thread and update the download panel.
 * refreshDownloadView re-derives the panel from isDownloadComplete. The activity stays registered
 * on the bus from onCreate until onDestroy, which also disposes the presenter's subscriptions.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivityFullStatusbar;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClass;
import com.solmerex.women.homeworkout.dialog.DialogChooseHours;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppBarOffsetListener;
import unnamed.AppDataManager;
import unnamed.AppDataManager;
import unnamed.ChooseHoursListener;
import unnamed.ClassRepository;
import androidx.core.content.ContextCompat;
import unnamed.DayInClassView;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.IntentUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class DayInClassActivity extends BaseActivityFullStatusbar implements DayInClassView {
    @BindView(R.id.recycle_view_exercise)
    public RecyclerView recycleView;
    @BindView(R.id.iv_beginner)
    public AppCompatImageView ivBeginner;
    @BindView(R.id.iv_intermediate)
    public AppCompatImageView ivIntermediate;
    @BindView(R.id.iv_advanced)
    public AppCompatImageView ivAdvanced;
    @BindView(R.id.tv_day_left)
    public CustomTextView tvDayLeft;
    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.tv_start_exercise_day)
    public CustomTextView tvStartExerciseDay;
    @BindView(R.id.iv_info_exercise_class)
    public ImageView ivInfo;

    public ClassRepository presenter;
    public AppDataManager dataHelper;

    @BindView(R.id.view_statubar)
    public FrameLayout viewStatusbar;
    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.view_start_exercise)
    public ViewGroup viewStartExercise;
    @BindView(R.id.view_shawdow)
    public View viewShawdow;

    /**
     * Request to open the hour-picking dialog at the next onResume.
     */
    public boolean showChooseHours;
    @BindView(R.id.view_loading)
    public ViewGroup viewLoading;
    public WorkoutClass workoutClass;
    public AdapterDayInClass exerciseAdapter;
    @BindView(R.id.view_download_exercise)
    public ConstraintLayout viewDownloadExercise;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.progress_download)
    public ProgressBar progressDownload;
    @BindView(R.id.progress_view)
    public ProgressBar progressView;
    public int selectedIndex = -1;
    public boolean downloadEnabled = true;
    /**
     * Resets the progress bar and button text, then shows the download panel while exercises are
     * missing and the start button once they are complete, never both. Each view is null-checked,
     * and nothing happens before workoutClass is known.
     */
    public final void refreshDownloadView() {
        if (workoutClass == null) {
            return;
        }
        if (progressDownload != null) {
            progressDownload.setProgress(0);
        }
        boolean downloadComplete = isDownloadComplete();
        if (viewDownloadExercise != null) {
            viewDownloadExercise.setVisibility(downloadComplete ? View.GONE : View.VISIBLE);
            // Re-enables the panel, which a progress message disables during a download.
            viewDownloadExercise.setEnabled(true);
        }
        if (tvStartExerciseDay != null) {
            tvStartExerciseDay.setVisibility(downloadComplete ? View.VISIBLE : View.GONE);
        }
        if (tvDownload != null) {
            tvDownload.setText(R.string.download_exercise);
        }
    }

    /**
     * Checks the flag on the passed-in class first, then falls back to the stored record with the
     * same id, so a download finished in an earlier session still counts. With no class or no
     * stored record the answer is false.
     */
    public boolean isDownloadComplete() {
        if (workoutClass == null) {
            return false;
        }
        if (workoutClass.downloadComplete) {
            return true;
        }
        MyClass existing = presenter.dataManager.workoutDao.getClassByKey(workoutClass.id);
        return existing != null && existing.downloadComplete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        // The guard keeps a second register call from throwing when the activity is already a
        // subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        dataHelper = AppDataManager.getInstance(this);
        presenter = new ClassRepository(this, this);
        Intent intent = getIntent();
        // finish() does not end onCreate, so the adapter and toolbar setup below still runs for an
        // activity that is closing.
        if (intent == null) {
            finish();
        } else {
            // The class arrives as a serialized extra under key_data_class; without it the screen
            // closes.
            workoutClass = (WorkoutClass) intent.getSerializableExtra("key_data_class");
            if (workoutClass == null) {
                finish();
            } else {
                // Only an unfinished class is saved as the current one in shared preferences; a
                // finished class gets the certificate info icon instead.
                if (!workoutClass.isComplete) {
                    AppDataManager dataManager = AppDataManager.getInstance(this);
                    StringUtils.saveString(dataManager.sharedPreferences, "key_workout_id_class", workoutClass.id);
                } else {
                    ivInfo.setImageResource(R.drawable.vector_ic_certificate_w);
                }
                if (workoutClass != null && !TextUtils.isEmpty(workoutClass.name)) {
                    // A banner id of 0 means no matching image, and the current banner is kept.
                    int bannerId = workoutClass == null ? 0 : IntentUtils.getBannerResId(workoutClass.id);
                    if (ivBanner != null && bannerId != 0) {
                        ivBanner.setImageResource(bannerId);
                    }
                    if (tvTitle != null) {
                        tvTitle.setText(workoutClass.name);
                    }
                    // Markers fill up to the level: 0 selects beginner, 1 selects beginner and
                    // intermediate, and any other value selects all three.
                    if (workoutClass.level == 0) {
                        if (ivBeginner != null) {
                            ivBeginner.setSelected(true);
                        }
                    } else {
                        if (workoutClass.level == 1) {
                            if (ivBeginner != null) {
                                ivBeginner.setSelected(true);
                            }

                            if (ivIntermediate != null) {
                                ivIntermediate.setSelected(true);
                            }
                        } else {
                            if (ivAdvanced != null) {
                                ivAdvanced.setSelected(true);
                            }

                            if (ivBeginner != null) {
                                ivBeginner.setSelected(true);
                            }

                            if (ivIntermediate != null) {
                                ivIntermediate.setSelected(true);
                            }
                        }
                    }
                }
                // Runs even when the name is empty, so the download panel or start button is set
                // whenever the class is known.
                refreshDownloadView();
            }
        }
        exerciseAdapter = new AdapterDayInClass(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(exerciseAdapter);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));


        // Padding status bar

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // The toolbar gets a top margin and the placeholder view a height equal to the status bar
        // height, so the toolbar sits below that area and the placeholder covers it exactly.
        mlp.setMargins(0, getStatusBarHeight(), 0, 0);
        toolbar.setLayoutParams(mlp);
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) viewStatusbar.getLayoutParams();
        flp.height = getStatusBarHeight();
        viewStatusbar.setLayoutParams(flp);

        if (presenter == null) {
            Toast.makeText(this, "Error! No Class", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (workoutClass != null) {
            presenter.loadClass(workoutClass.id);
        }
    }

    @Override
    public void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Disposing stops the presenter's pending subscriptions from calling back into a destroyed
        // activity.
        CompositeDisposable disposables = presenter.disposables;
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_in_class;
    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        int code = event.type;
        // Every type below reads this class; a screen closing for want of one handles none.
        if (workoutClass == null) {
            return;
        }
        // Type 6 reloads the class whatever its classId. Types 3, 4 and 5 act only on messages for
        // this class, and a mismatch returns at once.
        if (code == 6) {
            presenter.loadClass(workoutClass.id);
        }
        if (code == 3) {
            if (!TextUtils.equals(event.classId, workoutClass.id)) {
                return;
            }
            long current = event.progress;
            long total = event.total;
            // Progress with a positive total disables the panel so it cannot be tapped
            // mid-download, and shows a rounded-down percentage: 250 of 1000 gives 25. A
            // non-positive total shows 0 and leaves the panel as it was.
            if (total > 0) {
                if (viewDownloadExercise != null) {
                    viewDownloadExercise.setEnabled(false);
                    viewDownloadExercise.setVisibility(View.VISIBLE);
                }
                if (progressDownload != null) {
                    progressDownload.setMax((int) total);
                    progressDownload.setProgress((int) current);
                }
                long percent = (current * 100) / total;
                // Negative progress is clamped so the text never shows a negative percent.
                if (percent < 0) {
                    percent = 0;
                }
                if (tvDownload != null) {
                    tvDownload.setText(getString(R.string.percent, percent));
                }
            } else if (tvDownload != null) {
                tvDownload.setText(getString(R.string.percent, 0));
            }
        }
        if (code == 4) {
            if (!TextUtils.equals(event.classId, workoutClass.id)) {
                return;
            }
            // Marks the class itself complete so isDownloadComplete answers without a database
            // lookup, then swaps the panel for the start button.
            workoutClass.downloadComplete = true;
            refreshDownloadView();
        }
        if (code == 5) {
            if (!TextUtils.equals(event.classId, workoutClass.id)) {
                return;
            }
            if (progressDownload != null) {
                progressDownload.setProgress(0);
            }
            if (tvDownload != null) {
                tvDownload.setText(R.string.download_retry);
            }
            // Failure re-enables the panel and restores its selector background, offering a retry
            // with progress reset to zero.
            if (viewDownloadExercise != null) {
                viewDownloadExercise.setEnabled(true);
                downloadEnabled = true;
                viewDownloadExercise.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_oranger_r30));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (showChooseHours) {
            // Cleared before the dialog is shown so a later resume does not open a second one.
            showChooseHours = false;
            DialogChooseHours dialogChooseHours = new DialogChooseHours();
            dialogChooseHours.titleVisible = true;
            dialogChooseHours.listener = new ChooseHoursListener(this);
            dialogChooseHours.show(getSupportFragmentManager(), DialogChooseHours.class.getSimpleName());
        }
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }
}
