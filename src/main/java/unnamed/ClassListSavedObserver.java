package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * After the home sections are stored, the "my class" section is rebuilt from the database.
 */
public final class ClassListSavedObserver implements CompletableObserver {
    public final GroupDiscoverRepository repository;

    public ClassListSavedObserver(GroupDiscoverRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(Disposable d) {
        repository.disposables.add(d);
    }

    @Override
    public void onComplete() {
        repository.view.refreshData();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
