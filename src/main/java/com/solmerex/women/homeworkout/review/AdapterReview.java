/*
 * Feeds a RecyclerView list of reviews using two row layouts. A review whose reviewWithMe flag is
 * set gets the own-review layout (view type 1) with an edit control, and any other review gets the
 * layout with avatar, translation toggle and more icon (type 0). onCreateViewHolder inflates by
 * the type that getItemViewType returns, and onBindViewHolder fills that row from the ReviewModel
 * at the same position. Long text is cut after layout by setCollapsibleText, which appends a "see
 * more" suffix that addClickablePartTextViewResizable makes clickable. Click handlers are built
 * with this adapter and the row's model.
 */
package com.solmerex.women.homeworkout.review;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import unnamed.GoogleLoginManager;
import unnamed.IntentUtils;
import unnamed.ReviewClickListener;
import unnamed.SeeOriginalClickListener;
import unnamed.ReviewSeeMoreSpan;
import unnamed.ReviewTranslateClickListener;

public class AdapterReview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, load avatars, read strings and resolve the link color in
     * ClickableLinkSpan.
     */
    public Context context;
    /**
     * Backs the whole list; getMyReview expects the user's own review, if any, at index 0.
     */
    public List<ReviewModel> reviews;
    public ReviewActionListener actionListener;

    public AdapterReview(Context context) {
        this.context = context;
        reviews = new ArrayList<>();
    }

    public interface ReviewActionListener {
    }
    /**
     * Looks only at index 0, so it returns that review when its reviewWithMe flag is set and null
     * for an empty list or when the first entry is someone else's. An own review at any later
     * index is not found.
     */
    public ReviewModel getMyReview() {
        if (reviews != null) {
            if (!reviews.isEmpty()) {
                ReviewModel revTmp = reviews.get(0);
                if (revTmp.reviewWithMe)
                    return revTmp;
            }
        }
        return null;
    }
    // After layout, cuts the text down to the given line count and appends a clickable suffix.
    public void setCollapsibleText(final Context context, final TextView textView, final int maxLine, final String spanableText, final boolean viewMore) {
        // Only the first call stores the uncut text, so a repeat call on the same view keeps the
        // original text and not an already shortened one.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        // Line counts and line ends are known only once the view has been laid out, so the cut is
        // deferred to the next global layout pass.
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, because the setText calls below cause
                // another layout that would otherwise run this again.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                String text;
                // Text of two lines or fewer is left as it is whatever maxLine says; with the
                // maxLine of 2 that the callers pass, a three-line review is the shortest that
                // gets cut.
                if (textView.getLineCount() <= 2)
                    return;
                // maxLine 0 keeps only the first line. The cut point is that line's end minus the
                // suffix length plus one, so the space and suffix take the place of the line's
                // tail: with a first line ending at 40 and an 8-character suffix, characters 0 to
                // 32 are kept and " " plus the suffix follow.
                if (maxLine == 0) {
                    int lineEndIndex = textView.getLayout().getLineEnd(0);
                    text = textView.getText().subSequence(0, lineEndIndex - spanableText.length() + 1) + " " + spanableText;
                } else if (maxLine > 0 && textView.getLineCount() >= maxLine) {
                    // getLineEnd is zero-based, so maxLine - 1 is the last line kept; with maxLine
                    // 2 and five lines the text is cut at the end of the second line.
                    int lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
                    text = textView.getText().subSequence(0, lineEndIndex - spanableText.length() + 1) + " " + spanableText;
                } else {
                    // A negative maxLine, or a text with fewer lines than maxLine, keeps every
                    // line and simply appends the space and the suffix.
                    int lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                    text = textView.getText().subSequence(0, lineEndIndex) + " " + spanableText;
                }
                // The plain string is set and read back as it stands (a review is plain text, not
                // markup) before the clickable span is added.
                textView.setText(text);
                // LinkMovementMethod lets taps on the text reach the ClickableSpan that is added
                // next.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(
                        addClickablePartTextViewResizable(new SpannedString(textView.getText()), textView, spanableText,
                                viewMore, context), TextView.BufferType.SPANNABLE);
            }
        });

    }
    /**
     * Finds the suffix with indexOf, so the span covers its first occurrence in the text; if the
     * suffix is not found the text comes back with no span. The span is given this adapter, the
     * view and the viewMore flag.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                     final String spanableText, final boolean viewMore, final Context context) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);
        if (str.contains(spanableText)) {
            ReviewSeeMoreSpan clickableSpan = new ReviewSeeMoreSpan(this, false, tv,
                    viewMore, context);
            ssb.setSpan(
                    clickableSpan,
                    str.indexOf(spanableText),
                    str.indexOf(spanableText)
                            + spanableText.length(), 0);

        }
        return ssb;
    }
    /**
     * Colors its text with app_line from the adapter's context, and underlines it only when built
     * with underline set to true.
     */
    public class ClickableLinkSpan extends ClickableSpan {
        public boolean underlined = false;

        public ClickableLinkSpan(boolean underline) {
            super();
            this.underlined = underline;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(underlined);

            ds.setColor(ContextCompat.getColor(context, R.color.app_line));

        }

        @Override
        public void onClick(View view) {
        }

    }


    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /**
     * Returns 1 for the user's own review and 0 for any other review; onCreateViewHolder and the
     * casts in onBindViewHolder rely on these same values.
     */
    @Override
    public int getItemViewType(int position) {
        if (reviews.get(position).reviewWithMe)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast on the next lines holds only because getItemViewType tested this same flag when
        // the row was created.
        if (reviews.get(position).reviewWithMe) {
            ReviewModel reviewModel = reviews.get(position);
            ViewHolderFromMe viewholder = (ViewHolderFromMe) holder;
            if (reviewModel != null) {
                // Newlines become spaces so the collapse counts only wrapped lines; for example
                // "Great\nworkout" is shown as "Great workout".
                String contentReview = reviewModel.content.replace("\n", " ");
                long dateReview = reviewModel.date;
                int rateStar = reviewModel.rate;
                // The name on the user's own review comes from the merged account info, not from
                // the review model.
                InfoConfigModel infoConfigModel = GoogleLoginManager.mergeInfoConfig(context,new InfoConfigModel());
                viewholder.tvName.setText(infoConfigModel.name);
                try {
                    viewholder.ratingBar.setRating(rateStar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(contentReview)) {
                    viewholder.tvReview.setTag(null);
                    viewholder.tvReview.setText(contentReview);
                    // Text of more than two lines is cut to two lines, and "see more" is appended
                    // after layout.
                    setCollapsibleText(context, viewholder.tvReview, 2, context.getString(R.string.all_see_more), true);
                    viewholder.tvReview.setVisibility(View.VISIBLE);

                } else {
                    viewholder.tvReview.setVisibility(View.GONE);
                }
                // A date of zero or less skips formatting and leaves tvDate as it is.
                if (dateReview > 0)
                    try {
                        String date = IntentUtils.formatDate(dateReview);
                        viewholder.tvDate.setText(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // The edit handler is given this adapter and the review being shown.
                viewholder.tvEdit.setOnClickListener(new ReviewClickListener(this, reviewModel));

            }
        } else {
            ReviewModel reviewModel = reviews.get(position);
            ViewHolder viewholder = (ViewHolder) holder;
            if (reviewModel != null) {
                String avartar = reviewModel.avatar;
                String contentReview = reviewModel.content.replace("\n", " ");
                long dateReview = reviewModel.date;
                String nameRiview = reviewModel.name;

                int rateStar = reviewModel.rate;

                // Newlines in a non-empty translation become spaces; a null or empty translation
                // is kept as it is, and that hides tvSeeOriginal below.
                String contentTranslate = "";
                if (!TextUtils.isEmpty(reviewModel.contentTranslation)) {
                    contentTranslate = reviewModel.contentTranslation.replace("\n", " ");
                } else {
                    contentTranslate = reviewModel.contentTranslation;
                }

                // Chooses which text fills the review and which label the toggle shows.
                boolean isTranslate = reviewModel.isTranslation;


                // Glide shows the empty-user drawable while loading and when the avatar URL is
                // null or fails, and crops the result to a circle.
                Glide.with(context)
                        .load(avartar)
                        .placeholder(R.drawable.ic_image_user_empty)
                        .error(R.drawable.ic_image_user_empty)
                        .transform(new CircleCrop())
                        .into(viewholder.ivAvatar);

                // An empty name leaves tvName as it is.
                if (!TextUtils.isEmpty(nameRiview)) {
                    viewholder.tvName.setText(nameRiview);
                }
                try {
                    viewholder.ratingBar.setRating(rateStar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The toggle shows only when a translation exists; its label offers the original
                // while the translation is shown, and the translation otherwise.
                viewholder.tvSeeOriginal.setVisibility(TextUtils.isEmpty(contentTranslate) ? View.GONE : View.VISIBLE);
                viewholder.tvSeeOriginal.setText(context.getString(isTranslate ? R.string.all_see_original : R.string.all_see_translation));
                if (!TextUtils.isEmpty(contentReview)) {
                    // isTranslation picks which text fills the review; the empty check above tests
                    // only the original.
                    // The tag keeps the whole text for "see more"; a recycled row drops the last
                    // review's.
                    viewholder.tvReview.setTag(null);
                    viewholder.tvReview.setText(isTranslate ? contentTranslate : contentReview);
                    setCollapsibleText(context, viewholder.tvReview, 2, context.getString(R.string.all_see_more), true);
                    viewholder.tvReview.setVisibility(View.VISIBLE);
                } else {
                    viewholder.tvReview.setVisibility(View.GONE);
                }
                if (dateReview > 0)
                    try {
                        String date = IntentUtils.formatDate(dateReview);
                        viewholder.tvDate.setText(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // Both handlers receive the position captured at bind time together with the
                // model.
                viewholder.tvSeeOriginal.setOnClickListener(new SeeOriginalClickListener(this, reviewModel, position));
                viewholder.ivMore.setOnClickListener(new ReviewTranslateClickListener(this, viewholder, isTranslate, reviewModel, position));


            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than 1 gets the regular review layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_review_from_me, parent, false);
            viewHolder = new ViewHolderFromMe(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_review, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Row for the user's own review; ButterKnife.bind fills its fields through the matching
     * ViewBinding class.
     */
    public class ViewHolderFromMe extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvEdit)
        public TextView tvEdit;
        @BindView(R.id.ratingBar)
        public RatingBar ratingBar;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvReview)
        public TextView tvReview;

        public ViewHolderFromMe(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for other users' reviews; ButterKnife.bind fills its seven fields from the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        public ImageView ivAvatar;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.ivMore)
        public ImageView ivMore;
        @BindView(R.id.ratingBar)
        public RatingBar ratingBar;
        @BindView(R.id.tvDate)
        public TextView tvDate;
        @BindView(R.id.tvReview)
        public TextView tvReview;
        @BindView(R.id.tvSeeOriginal)
        public TextView tvSeeOriginal;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
