package unnamed;

/**
 * Loads the plan tab's days (FragmentProcessPresenterImpl).
 */
public interface FragmentProcessPresenter {
    void loadData(String classId);
}
