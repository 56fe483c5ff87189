package unnamed;

/**
 * The day list screen (DayInClassActivity) as ClassRepository sees it.
 */
public interface DayInClassView {
}
