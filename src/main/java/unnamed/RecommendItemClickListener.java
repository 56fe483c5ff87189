/*
 * Passes a tapped phrase row's text to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.review.AdapterReviewRecommend;

/**
 * A tapped suggested phrase goes to the adapter's listener.
 */
public final class RecommendItemClickListener implements View.OnClickListener {
    public final AdapterReviewRecommend adapter;
    public final String recommend;

    public RecommendItemClickListener(AdapterReviewRecommend adapter, String recommend) {
        this.adapter = adapter;
        this.recommend = recommend;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onRecommendClick(recommend);
        }
    }
}
