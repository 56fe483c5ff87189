/*
 * Sorts GroupDiscoverHomeModel items in ascending order of getPriority(). The shared static
 * instance holds no state, so it can be reused for every sort.
 */
package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;

import java.util.Comparator;

/**
 * Orders home sections by priority, lowest first.
 */
public final class ClassComparator implements Comparator<GroupDiscoverHomeModel> {
    public static final ClassComparator comparator = new ClassComparator();

    @Override
    public int compare(GroupDiscoverHomeModel o1, GroupDiscoverHomeModel o2) {
        return Integer.compare(o1.getPriority(), o2.getPriority());
    }
}
