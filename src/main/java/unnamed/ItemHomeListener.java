package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeAdapter;
import com.solmerex.women.homeworkout.home.GroupDiscoverItemHomeAdapter;

/**
 * Ties a row of class cards to its home section, through which JoinClassClickListener reaches the
 * home tab.
 */
public final class ItemHomeListener implements GroupDiscoverItemHomeAdapter.ItemClickListener {
    public final GroupDiscoverHomeAdapter.ViewHolder holder;

    public ItemHomeListener(GroupDiscoverHomeAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}
