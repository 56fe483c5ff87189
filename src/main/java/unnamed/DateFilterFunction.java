/*
 * An RxJava Function that casts its input to a List and passes it, with the fixed start and end
 * dates, to the manager's fillDayStatistics, returning that result.
 */
package unnamed;

import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

public final class DateFilterFunction implements Function {

	public final WorkoutDataManager manager;
	public final Date startDate;
	public final Date endDate;

	public DateFilterFunction(WorkoutDataManager manager, Date startDate, Date endDate) {
		this.manager = manager;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public final Object apply(Object t) {
		// An input that is not a List fails here with a ClassCastException.
		List items = (List) t;
		return manager.fillDayStatistics(items, startDate, endDate);
	}
}
