/*
 * Holds the HomeFragment that GroupDiscoverHomeAdapter reports to through AdapterCallback; the
 * class adds no methods of its own.
 */
package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeAdapter;
import com.solmerex.women.homeworkout.home.HomeFragment;

/**
 * The home adapter's callback to its tab.
 */
public final class AdapterItemListener implements GroupDiscoverHomeAdapter.AdapterCallback {
    public final HomeFragment fragment;

    public AdapterItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
