/*
 * Continuation for the write of the day's progress. When that Completable finishes, it hands the
 * exercise history row and the three flags, unchanged, to ExerciseHistorySaver.saveHistory, with
 * false as the last argument.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Once the day's progress is written, saves the exercise's history row, which moves the player on
 * (rest, or the day's end).
 */
public class SaveCompletionObserver implements CompletableObserver {
    public final ExerciseHistorySaver presenter;
    public final ExerciseHistory history;
    public final boolean isNextButton;
    public final boolean isDayComplete;
    public final boolean isWorkoutComplete;

    public SaveCompletionObserver(ExerciseHistorySaver presenter, ExerciseHistory history, boolean isNextButton,
                                  boolean isDayComplete, boolean isWorkoutComplete) {
        this.presenter = presenter;
        this.history = history;
        this.isNextButton = isNextButton;
        this.isDayComplete = isDayComplete;
        this.isWorkoutComplete = isWorkoutComplete;
    }

    /**
     * The disposable is not kept, so nothing cancels this chain when the screen goes away.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        presenter.saveHistory(history, isNextButton, isDayComplete, isWorkoutComplete, false);
    }

    /**
     * On a failed progress write only the trace is printed, so saveHistory is never called for
     * this row.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
