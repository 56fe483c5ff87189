package unnamed;

/**
 * The class information screen, as its presenter sees it.
 */
public interface ClassInfoView {
}
