package unnamed;

import android.content.Context;
import com.google.gson.Gson;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Stores freshly loaded home sections: their classes go into the database and the sections are
 * written to the cached home file that GroupDiscoverLoader reads when the server can't be reached.
 */
public final class ClassListCompletable implements CompletableOnSubscribe {
    public final GroupDiscoverRepository repository;
    public final List<GroupDiscoverHomeModel> homeModels;

    public ClassListCompletable(GroupDiscoverRepository repository, List<GroupDiscoverHomeModel> homeModels) {
        this.repository = repository;
        this.homeModels = homeModels;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        try {
            for (GroupDiscoverHomeModel model : homeModels) {
                if (model.getWorkoutClasses() == null) continue;
                for (ClassOverall classOverall : model.getWorkoutClasses()) {
                    repository.localSource.saveClassOverall(classOverall);
                }
            }
            // The same file name AppUtils.readCachedFile opens.
            FileOutputStream out = repository.context.openFileOutput(StringDecoder.decode(-227908440668505L), Context.MODE_PRIVATE);
            out.write(new Gson().toJson(homeModels).getBytes("UTF-8"));
            out.close();
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
