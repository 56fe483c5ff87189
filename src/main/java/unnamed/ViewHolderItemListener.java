package unnamed;

import com.solmerex.women.homeworkout.myclass.GroupMyJoinedClassAdapter;
import com.solmerex.women.homeworkout.myclass.MyJoinedItemClassAdapter;

/**
 * Links a card of a group's inner list to the group row (and so to the outer adapter's listener).
 */
public final class ViewHolderItemListener implements MyJoinedItemClassAdapter.ItemClickListener {
    public final GroupMyJoinedClassAdapter.ViewHolder groupHolder;

    public ViewHolderItemListener(GroupMyJoinedClassAdapter.ViewHolder groupHolder) {
        this.groupHolder = groupHolder;
    }
}
