package unnamed;

import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;

import java.util.List;

/**
 * What the home presenter asks of the home tab.
 */
public interface HomeView {
    void showContent();

    void showEmptyState();

    void updateClassList(List<GroupDiscoverHomeModel> homeModels);
}
