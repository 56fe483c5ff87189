package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public class GroupDiscoverLoader implements SingleOnSubscribe<List<GroupDiscoverHomeModel>> {
    public final GroupDiscoverRepository service;

    public GroupDiscoverLoader(GroupDiscoverRepository service) {
        this.service = service;
    }

    @Override
    public void subscribe(SingleEmitter<List<GroupDiscoverHomeModel>> emitter) {
        // Reads the cached file named by the service source and parses it as an array. Whatever
        // the parser returns is emitted as is.
        String json = AppUtils.readCachedFile(service.source);
        List<GroupDiscoverHomeModel> data = AppUtils.fromJsonArray(json, GroupDiscoverHomeModel[].class);
        emitter.onSuccess(data);
    }
}
