package unnamed;

/**
 * The class activity feed as its presenter sees it (FragmentActivity).
 */
public interface ActivityView {
}
