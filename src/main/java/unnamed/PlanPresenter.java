package unnamed;

/**
 * The plans tab's presenter.
 */
public interface PlanPresenter {
    void fetchPlans();
}
