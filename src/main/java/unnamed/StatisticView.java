package unnamed;

/**
 * The statistics screen as its presenter sees it (StatisticFragment).
 */
public interface StatisticView {
}
