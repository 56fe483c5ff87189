package unnamed;

import android.app.Activity;

import com.solmerex.women.homeworkout.myclass.GroupMyJoinedClassAdapter;

/**
 * Gives the joined-class cards the activity that opens the class detail.
 */
public final class ActivityGroupListener implements GroupMyJoinedClassAdapter.GroupClassListener {
    public final Activity activity;

    public ActivityGroupListener(Activity activity) {
        this.activity = activity;
    }
}
