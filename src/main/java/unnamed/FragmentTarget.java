package unnamed;

/**
 * The view ClassDetailPresenter fills (FragmentInfo).
 */
public interface FragmentTarget {
}
