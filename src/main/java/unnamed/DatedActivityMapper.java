/*
 * RxJava function that passes each incoming list to fillYearStatistics on WorkoutDataManager,
 * using the year of the start date captured at construction.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

public final class DatedActivityMapper implements Function {

    public final WorkoutDataManager dataSource;
    public final Date startDate;

    @Override
    public final Object apply(Object it) {
        List list = (List) it;

        // Statistics are filled for the incoming list using the start date's year.
        return dataSource.fillYearStatistics(list, AppDateUtils.toYear(startDate));
    }

    public DatedActivityMapper(WorkoutDataManager dataSource, Date startDate) {
        this.dataSource = dataSource;
        this.startDate = startDate;
    }

}
