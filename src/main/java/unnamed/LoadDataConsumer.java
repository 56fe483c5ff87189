package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The server's workout groups become the home sections; a failed request falls back to the
 * cached home file.
 */
public final class LoadDataConsumer implements SingleObserver<List<WorkoutGroup>> {
    public final GroupDiscoverRepository repository;

    public LoadDataConsumer(GroupDiscoverRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(Disposable d) {
        repository.disposables.add(d);
    }

    @Override
    public void onSuccess(List<WorkoutGroup> groups) {
        repository.onGroupsLoaded(groups);
    }

    @Override
    public void onError(Throwable e) {
        repository.loadCached();
    }
}
