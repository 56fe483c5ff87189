package unnamed;

/**
 * The home tab's presenter: loads the sections of classes.
 */
public interface HomePresenter {
    void load();
}
