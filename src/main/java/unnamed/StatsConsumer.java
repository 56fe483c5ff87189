package unnamed;

import com.solmerex.women.homeworkout.main.model.DayMilestoneModel;

/**
 * Today's totals read again on a home refresh; shown like the first load
 * (ClassMilestoneObserver).
 */
public final class StatsConsumer extends ClassMilestoneObserver {
    public final GroupDiscoverRepository repository;

    public StatsConsumer(GroupDiscoverRepository repository) {
        super(repository.view);
        this.repository = repository;
    }
}
