package unnamed;

import android.content.Intent;
import android.view.View;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeAdapter;
import com.solmerex.women.homeworkout.myclass.MyJoinedClassActivity;

/**
 * "See all" of the "my class" section opens the list of the user's joined classes.
 */
public final class SeeAllClickListener implements View.OnClickListener {
    public final GroupDiscoverHomeAdapter.ViewHolder holder;

    public SeeAllClickListener(GroupDiscoverHomeAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MyJoinedClassActivity.class));
    }
}
