/*
 * Delivers one answer of suggested classes to the class result screen by casting the presenter's
 * view to ResultClassView. On error it passes null instead, so that screen has to accept a missing
 * list.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The suggested classes for a finished class go to the class result screen.
 */
public class SuggestionObserver implements SingleObserver<List<ClassOverall>> {
    public final ReviewPresenter presenter;

    public SuggestionObserver(ReviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Tracked in the presenter's disposables so the query is cancelled along with the
        // presenter's other work.
        presenter.disposables.add(d);
    }

    /**
     * The cast throws ClassCastException if the presenter's view is not a ResultClassView.
     */
    @Override
    public void onSuccess(List<ClassOverall> classes) {
        ((ResultClassView) presenter.view).showCourseSuggestions(classes);
    }

    @Override
    public void onError(Throwable e) {
        ((ResultClassView) presenter.view).showCourseSuggestions(null);
    }
}
