package unnamed;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.review.ReviewModel;

import java.util.List;

/**
 * The class result screen (ResultClassActivity) as its presenter and observers see it.
 */
public interface ResultClassView {
    void updateReviewState(ReviewModel reviewModel, boolean isUpdate);

    void showCourseSuggestions(List<ClassOverall> suggestions);
}
