package unnamed;

/**
 * The day result screen (ResultTodayActivity) as ReviewSubmitPresenter sees it.
 */
public interface ResultView {
}
