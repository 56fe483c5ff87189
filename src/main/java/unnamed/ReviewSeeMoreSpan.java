package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.review.AdapterReview;

/**
 * The "see more" / "see less" link at the end of a long review: it expands the review to its
 * whole text, or collapses it back to two lines.
 */
public final class ReviewSeeMoreSpan extends ClickableSpan {
    public final AdapterReview adapter;
    public final boolean underlined;
    public final TextView textView;
    public final boolean viewMore;
    public final Context context;

    public ReviewSeeMoreSpan(AdapterReview adapter, boolean underlined, TextView textView, boolean viewMore, Context context) {
        this.adapter = adapter;
        this.underlined = underlined;
        this.textView = textView;
        this.viewMore = viewMore;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlined);
        ds.setColor(ContextCompat.getColor(context, R.color.app_line));
    }

    @Override
    public void onClick(View widget) {
        // The tag holds the full text as first set.
        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
        textView.invalidate();
        if (viewMore) {
            adapter.setCollapsibleText(context, textView, -1, context.getString(R.string.all_see_less), false);
        } else {
            adapter.setCollapsibleText(context, textView, 2, context.getString(R.string.all_see_more), true);
        }
    }
}
