/*
 * Click handler for a discover item that opens the class detail screen for the bound ClassOverall.
 * It walks from the view holder to its item adapter, then through the home adapter's listener to
 * the owning HomeFragment. It records the selected class on that fragment, starts
 * ClassDetailActivity with the class, and tags the launch with an event chosen from the adapter's
 * source string. With no item listener, no home listener or a null class, the click does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.home.GroupDiscoverHomeAdapter;
import com.solmerex.women.homeworkout.home.GroupDiscoverItemHomeAdapter;
import com.solmerex.women.homeworkout.home.HomeFragment;

import java.util.Objects;

public final class JoinClassClickListener implements View.OnClickListener {
    public final GroupDiscoverItemHomeAdapter.ViewHolder viewHolder;
    public final ClassOverall classOverall;

    public JoinClassClickListener(GroupDiscoverItemHomeAdapter.ViewHolder viewHolder, ClassOverall classOverall) {
        this.viewHolder = viewHolder;
        this.classOverall = classOverall;
    }

    @Override
    public final void onClick(View view) {
        GroupDiscoverItemHomeAdapter groupDiscoverItemHomeAdapter = viewHolder.adapter;
        GroupDiscoverItemHomeAdapter.ItemClickListener listener = groupDiscoverItemHomeAdapter.listener;
        if (listener != null) {
            String source = groupDiscoverItemHomeAdapter.source;
            // Assumes the item adapter's listener is an ItemHomeListener and the home listener an
            // AdapterSelectListener; any other type makes these casts throw ClassCastException.
            GroupDiscoverHomeAdapter.ItemListener itemListener = ((ItemHomeListener) listener).holder.homeAdapter.itemListener;
            if (itemListener != null) {
                HomeFragment homeFragment = ((AdapterSelectListener) itemListener).fragment;
                Objects.requireNonNull(homeFragment);
                if (classOverall != null) {
                    // The fragment keeps the selection, and the extra is read back from that field
                    // rather than from the local class.
                    homeFragment.selectedClass = classOverall;
                    Intent intent = new Intent(homeFragment.context, ClassDetailActivity.class);
                    intent.putExtra("key_data_class", homeFragment.selectedClass);
                    // For example, source "title_popular" sends JOIN_CLASS_FROM_POPULAR, while any
                    // source other than the two titles, such as a my-class list, falls to
                    // JOIN_CLASS_FROM_MY_CLASS.
                    switch (source) {
                        case "title_popular":
                            intent.putExtra("intent_event", "JOIN_CLASS_FROM_POPULAR");
                            break;
                        case "title_recommend":
                            intent.putExtra("intent_event", "JOIN_CLASS_FROM_RECOMMEND");
                            break;
                        default:
                            intent.putExtra("intent_event", "JOIN_CLASS_FROM_MY_CLASS");
                            break;
                    }
                    homeFragment.startActivity(intent);
                }
            }
        }
    }
}
