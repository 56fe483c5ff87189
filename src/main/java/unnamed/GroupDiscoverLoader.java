package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public class GroupDiscoverLoader implements SingleOnSubscribe<List<GroupDiscoverHomeModel>> {
    public final GroupDiscoverRepository repository;

    public GroupDiscoverLoader(GroupDiscoverRepository repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(SingleEmitter<List<GroupDiscoverHomeModel>> emitter) {
        // Reads the cached file of the repository's context and parses it as an array. Whatever
        // the parser returns is emitted as is.
        String json = AppUtils.readCachedFile(repository.context);
        List<GroupDiscoverHomeModel> data = AppUtils.fromJsonArray(json, GroupDiscoverHomeModel[].class);
        emitter.onSuccess(data);
    }
}
