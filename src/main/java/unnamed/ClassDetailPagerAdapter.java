/*
 * Adds tab titles for the class detail ViewPager on top of FragmentListPagerAdapter, using the
 * activity both for the strings and to choose the first tab's label.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

/**
 * The class detail pages with their tab titles: exercises (single-session classes) or plan,
 * activity, reviews, info.
 */
public class ClassDetailPagerAdapter extends FragmentListPagerAdapter {
    public final ClassDetailActivity activity;

    public ClassDetailPagerAdapter(FragmentManager fm, int behavior, ClassDetailActivity activity) {
        super(fm, behavior);
        this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // Page 0 is titled exercises while the activity holds an exerciseFragment, and
                // plan otherwise.
                return activity.getString(activity.exerciseFragment != null ? R.string.tab_exercises : R.string.tab_plan);
            case 1:
                return activity.getString(R.string.tab_activity);
            case 2:
                return activity.getString(R.string.tab_reviews);
            // Every position from 3 upward gets the info title.
            default:
                return activity.getString(R.string.tab_info);
        }
    }
}
