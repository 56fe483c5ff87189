package unnamed;

import android.content.Context;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;
import com.solmerex.women.homeworkout.home.HomeFragment;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The home presenter: the sections of classes come from the server (remote first); when the
 * server can't be reached the cached home JSON file is read instead (GroupDiscoverLoader); with
 * neither the tab shows its empty / offline state.
 */
public class GroupDiscoverRepository implements HomePresenter {
    public final Context context;
    public final HomeFragment view;
    public final WorkoutRemoteSource remoteSource;
    public final WorkoutDao localSource;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public GroupDiscoverRepository(Context context, HomeFragment view) {
        this.context = context;
        this.view = view;
        this.remoteSource = new WorkoutRemoteSource(context);
        this.localSource = new WorkoutDataManager(context).workoutDao;
    }

    @Override
    public void load() {
        view.showContent();
        remoteSource.fetchClasses()
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new LoadDataConsumer(this));
    }

    public void loadCached() {
        SingleTransformer<List<GroupDiscoverHomeModel>, List<GroupDiscoverHomeModel>> ioMain = SchedulerTransformers.INSTANCE;
        disposables.add(Single.create(new GroupDiscoverLoader(this))
                .compose(ioMain)
                .subscribe(this::showSections, error -> view.showEmptyState()));
    }

    public void showSections(List<GroupDiscoverHomeModel> models) {
        if (models == null || models.isEmpty()) {
            view.showEmptyState();
            return;
        }
        view.state = 2;
        view.setLoadingVisible(false);
        view.updateClassList(models);
    }
}
