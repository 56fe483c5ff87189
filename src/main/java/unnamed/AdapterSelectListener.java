package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeAdapter;
import com.solmerex.women.homeworkout.home.HomeFragment;

/**
 * The home adapter's class listener: the tab that opens a tapped class (JoinClassClickListener).
 */
public final class AdapterSelectListener implements GroupDiscoverHomeAdapter.ItemListener {
    public final HomeFragment fragment;

    public AdapterSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
