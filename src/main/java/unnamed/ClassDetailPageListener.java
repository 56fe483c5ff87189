/*
 * Forwards page changes in the class detail ViewPager to ClassDetailActivity.loadFragment, passing
 * the fragment at the selected position in the activity's pager adapter.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

/**
 * A newly shown class detail page loads itself and sets the bottom button.
 */
public class ClassDetailPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ClassDetailActivity activity;

    public ClassDetailPageListener(ClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Returns early when the pager adapter is not set yet or the position is past its fragment
        // list, where get would throw.
        if (activity.pagerAdapter == null || position >= activity.pagerAdapter.fragments.size()) {
            return;
        }
        Fragment fragment = activity.pagerAdapter.fragments.get(position);
        // Pages that are not a BaseFragment are shown but not loaded.
        if (fragment instanceof BaseFragment) {
            activity.loadFragment((BaseFragment) fragment);
        }
    }
}
