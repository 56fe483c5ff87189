/*
 * Acts as a Maybe source for the chart. On subscription it builds a ComboChartModel from the
 * stored list and week count, then emits it followed by completion. It signals an error if the
 * result is null or the build throws, and skips all emissions once the emitter is disposed.
 */
package unnamed;

import com.solmerex.women.homeworkout.profile.chartweighttracker.ComboChartModel;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.List;
import java.util.Objects;

public final class ComboChartSubscriber implements MaybeOnSubscribe {
    public final ChartModelBuilder repository;
    public final List dataList;
    public final int weeks;

    public ComboChartSubscriber(ChartModelBuilder repository, List dataList, int weeks) {
        this.repository = repository;
        this.dataList = dataList;
        this.weeks = weeks;
    }

    @Override
    public final void subscribe(MaybeEmitter emitter) {
        // A null builder throws here, before the try block, so that failure does not reach
        // onError.
        Objects.requireNonNull(repository);
        try {
            ComboChartModel model = repository.buildChartModel(dataList, weeks);
            if (!emitter.isDisposed()) {
                if (model != null) {
                    emitter.onSuccess(model);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("Null data drink"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }
    }
}
