package unnamed;

/**
 * The screen a JoinedClassesPresenter reports to (MyJoinedClassActivity).
 */
public interface ActivityHost {
}
