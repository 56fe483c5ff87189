package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The server's home sections are shown; a failed request falls back to the cached home file.
 */
public final class LoadDataConsumer implements SingleObserver<List<GroupDiscoverHomeModel>> {
    public final GroupDiscoverRepository repository;

    public LoadDataConsumer(GroupDiscoverRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(Disposable d) {
        repository.disposables.add(d);
    }

    @Override
    public void onSuccess(List<GroupDiscoverHomeModel> sections) {
        repository.showSections(sections);
    }

    @Override
    public void onError(Throwable e) {
        repository.loadCached();
    }
}
