/*
 * Shows one class day's exercises in a list inside ClassDetailActivity and opens
 * VideoPlayerActivity for a chosen exercise. onViewCreated must run first: it wires the presenter,
 * the adapter and the ExercisePlayer and TtsManager singletons, and reads the class from the
 * arguments. loadData pushes the join, download or start state to the host's button and then asks
 * the presenter for the list. If the fragment is not yet added, the load is deferred through
 * pendingLoad, which onViewCreated later runs; if it is not resumed, the load is deferred through
 * pendingRefresh, which onResume later runs. Starting an exercise needs the Google TTS engine;
 * without it an install dialog is shown instead.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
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
import com.solmerex.women.homeworkout.dialog.DialogInstallTTSEnige;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ExerciseInDayView;
import unnamed.FragmentExerciseInDayPresenter;
import unnamed.ExercisePlayer;
import unnamed.ExerciseClickListener;
import unnamed.IntentUtils;
import unnamed.TtsManager;

public class FragmentExerciseInDay extends BaseFragment implements ExerciseInDayView {
    @BindView(R.id.recycle_view_exercise)
    public RecyclerView recycleViewExercise;
    @BindView(R.id.view_loading)
    public RelativeLayout viewLoading;
    @BindView(R.id.iv_empty)
    public AppCompatImageView ivEmpty;
    @BindView(R.id.tv_empty_des)
    public CustomTextView tvEmptyDes;
    @BindView(R.id.tv_action_empty)
    public CustomTextView tvActionEmpty;
    @BindView(R.id.layout_empty)
    public RelativeLayout layoutEmpty;

    public FragmentExerciseInDayPresenter presenter;
    public AdapterExerciseInDay adapter;
    public ClassDetailActivity activity;
    public ClassOverall classOverall;
    public MyClass myClass;
    /**
     * Button code and label that loadData hands to the activity when showsStatusText is set;
     * updateClassState sets both.
     */
    public int actionCode = 0;
    public String actionLabel = "";
    public DialogInstallTTSEnige installDialog;

    public boolean joined;
    public boolean downloaded;
    /**
     * Set when loadData runs while the fragment is added but not resumed; onResume clears it and
     * loads once.
     */
    public boolean pendingRefresh;
    /**
     * Set when loadData runs before the fragment is added; onViewCreated clears it and loads.
     */
    public boolean pendingLoad;
    public boolean ttsChecked;
    public boolean dayEnd;

    /**
     * When true, loadData shows a labelled button and skips loading the list; when false, it
     * clears the button with code 0 and loads.
     */
    public boolean showsStatusText;

    public WorkoutClassDay workoutClassDay;
    public ExercisePlayer playerHelper;
    public TtsManager ttsHelper;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_exercise_in_day;
    }

    @Override
    public void loadData() {
        // update button status if it's showing text
        if (activity != null && activity.isExercisePageShown()) {
            if (!showsStatusText) {
                activity.updateButtonState(0, "");
            } else {
                // A class not joined always shows code 4 with the join label, whatever actionCode
                // holds.
                activity.updateButtonState(!joined ? 4 : this.actionCode, !joined ? getString(R.string.all_join) : this.actionLabel);
            }
        }

        // The button update above still runs even when the fragment is not added; only the load
        // waits.
        if (!this.isAdded()) {
            pendingLoad = true;
            return;
        }

        // load exercise list if it should be
        if (!showsStatusText && presenter != null && classOverall != null) {
            // Loading only while resumed; otherwise onResume runs the same call.
            if (isResumed()) {
                presenter.loadExercises(classOverall.id);
            } else {
                pendingRefresh = true;
            }
        }
    }

    /**
     * With error true the retry action is hidden and the all_empty text is shown; with false the
     * retry action shows with the no_data text.
     */
    public final void updateEmptyState(boolean error) {
        if (tvActionEmpty!=null) {
            tvActionEmpty.setVisibility(error? View.GONE: View.VISIBLE);
        }
        if (tvEmptyDes!=null) {
            tvEmptyDes.setText(getString(error? R.string.all_empty : R.string.no_data));
        }
        if (ivEmpty!=null) {
            ivEmpty.setImageResource(R.drawable.vector_empty_data);
        }
    }

    /**
     * Does nothing unless the adapter holds a non-empty list, so the player never receives an
     * empty list.
     */
    public void startExercise(ExerciseInDayModel item) {
        if (adapter == null) {
            return;
        }
        List<ExerciseInDayModel> data = adapter.exercises;
        if (data==null || data.isEmpty()) {
            return;
        }
        if (ttsHelper == null) {
            ttsHelper = TtsManager.getInstance(activity.getApplicationContext());
        }
        ttsHelper.speak("");
        TextToSpeech.EngineInfo ttsEngine = ttsHelper.findGoogleEngine();
        // Both checks must pass: the engine must be found by TtsManager and its package must be
        // installed.
        boolean ttsCheck = IntentUtils.isPackageInstalled("com.google.android.tts", activity.getPackageManager());
        if (ttsEngine != null && ttsCheck) {
            if (playerHelper == null) {
                playerHelper = ExercisePlayer.getInstance(activity.getApplicationContext());
            }
            if (playerHelper != null) {
                // The player singleton gets the whole list and the chosen item, while the intent
                // carries only the day, the class name and the day-end flag.
                playerHelper.exercises = data;
                playerHelper.setCurrentExercise(item);
            }
            Intent intent = new Intent(activity, VideoPlayerActivity.class);
            intent.putExtra("intent_workout_class_day", workoutClassDay);
            if (classOverall != null) {
                intent.putExtra("intent_class_name", classOverall.name);
            }
            intent.putExtra("intent_is_day_end", dayEnd);
            startActivity(intent);
        } else {
            if (installDialog == null) {
                installDialog = new DialogInstallTTSEnige(activity, R.layout.dialog_install_tts_engine);
            }
            installDialog.showDialog(false, false);
        }
    }

    /**
     * Starts the first exercise not marked complete. For [complete, complete, open] the index is
     * 2; if every item is complete, index stays 0 and the first exercise starts again.
     */
    public void startNextExercise() {
        if (adapter == null) {
            return;
        }
        List<ExerciseInDayModel> data = adapter.exercises;
        if (data==null || data.isEmpty()) {
            return;
        }
        final int len = data.size();
        int index = 0;
        for (int i=0; i < len; i++) {
            if ((data.get(i).isComplete)) {
                continue;
            }
            index = i;
            break;
        }
        startExercise(data.get(index));
    }

    /**
     * The checks run in order and later ones win. A downloaded class always gets 9 with the start
     * label. A class neither downloaded nor joined, or a null myClass, gets 4. A class joined but
     * not downloaded gets 13. Only the fields change; the button is updated later by loadData.
     */
    public void updateClassState(MyClass myClass) {
        this.myClass = myClass;
        this.joined = myClass != null && myClass.isJoined;
        this.downloaded = myClass != null && myClass.downloadComplete;
        if (!this.downloaded) {
            this.actionCode = 13;
            this.actionLabel = getString(R.string.download_exercise);
        }
        if (!this.joined) {
            this.actionCode = 4;
            this.actionLabel = getString(R.string.all_join);
        }
        if (this.downloaded) {
            this.actionCode = 9;
            this.actionLabel = getString(R.string.all_start);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes the presenter's subscriptions before the view is torn down, so results are not
        // delivered to views that are going away.
        if (presenter != null) {
            if (presenter.disposables != null && !presenter.disposables.isDisposed()) {
                presenter.disposables.dispose();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The TTS helper is released on every pause.
        if (ttsHelper!=null) {
            ttsHelper.release();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // run the load that was deferred while the fragment was not resumed
        if (pendingRefresh) {
            // Cleared before loading so that one deferred request runs only once.
            pendingRefresh = false;
            presenter.loadExercises(classOverall.id);
        }
        activity.isExercisePageShown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (ClassDetailActivity) getActivity();
        // Both helpers are singletons built from the application context, so they are shared
        // beyond this fragment.
        playerHelper = ExercisePlayer.getInstance(activity.getApplicationContext());
        ttsHelper = TtsManager.getInstance(activity.getApplicationContext());
        presenter = new FragmentExerciseInDayPresenter(activity, this);
        adapter = new AdapterExerciseInDay(this.activity);
        adapter.listener = new ExerciseClickListener(this);
        recycleViewExercise.setLayoutManager(new LinearLayoutManager(this.activity));
        recycleViewExercise.setNestedScrollingEnabled(false);
        recycleViewExercise.setAdapter(adapter);

        // Without arguments, classOverall stays null and loadData never starts a load.
        if (getArguments() == null) {
            return;
        }

        // get/check params
        this.classOverall = (ClassOverall) getArguments().getSerializable("key_data_class");
        MyClass myClass = (MyClass) getArguments().getSerializable("key_my_class");
        this.myClass = myClass;
        playerHelper.classId = classOverall.id;
        // dayEnd is set true for every class read from the arguments and is passed to the video
        // player.
        dayEnd = true;

        playerHelper.classId = classOverall.id;

        this.joined = myClass != null && myClass.isJoined;
        this.downloaded = myClass != null && myClass.downloadComplete;
        // Runs the load that loadData deferred because the fragment was not yet added.
        if (this.pendingLoad) {
            this.pendingLoad = false;
            presenter.loadExercises(classOverall.id);
        }
    }
}
