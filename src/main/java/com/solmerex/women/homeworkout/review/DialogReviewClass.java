/*
 * Dialog where the user picks a star rating and types a review, with a horizontal row of suggested
 * texts below the rating. onCreate fills the suggestion adapter from IntentUtils.getReviewTexts
 * and hides the suggestions once the input holds any text. show() then loads the rating and text
 * from reviewModel, so setReviewModel must be called before show(). The confirm, close and
 * background clicks are wired in DialogReviewClass_ViewBinding, which writes the edited rating and
 * text back into reviewModel and hands it to listener. A tap that moves little hides the keyboard.
 */
package com.solmerex.women.homeworkout.review;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomEditText;

import java.util.List;

import unnamed.BaseDialog;
import unnamed.IntentUtils;
import unnamed.RecommendSelectedListener;

public class DialogReviewClass extends BaseDialog {

    public ReviewConfirmListener listener;
    @BindView(R.id.rattingBar)
    public AppCompatRatingBar rattingBar;
    @BindView(R.id.edtReview)
    public CustomEditText edtReview;
    @BindView(R.id.recycleRecommentReview)
    public RecyclerView recycleRecommentReview;
    @BindView(R.id.viewDialog)
    public ViewGroup viewDialog;
    public AdapterReviewRecommend recommendAdapter;
    public ReviewModel reviewModel;
    /**
     * The confirm handler passes the negation of this flag to the listener as isEdit.
     */
    public boolean isNewReview;
    /**
     * Stored on ACTION_DOWN and compared with the ACTION_UP position to tell a tap from a drag.
     */
    public float downX, downY;
    /**
     * Largest move in pixels on each axis that still counts as a tap: a press at (100,100)
     * released at (250,120) moves 150 and 20, so the keyboard hides; released at (400,100) it
     * moves 300 and stays open.
     */
    public int touchSlop = 200;

    public DialogReviewClass(Context context) {
        super(context);
    }

    public interface ReviewConfirmListener {
        void onReviewConfirmed(ReviewModel reviewModel, boolean isEdit);
    }

    public void setReviewModel(ReviewModel reviewModel) {
        // Keeps a new ReviewModel built from the one given, and the confirm handler writes its
        // changes into that new instance.
        this.reviewModel = new ReviewModel(reviewModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_review;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Touches outside the dialog don't close it, but the back key still cancels it.
        setCanceledOnTouchOutside(false);
        recommendAdapter = new AdapterReviewRecommend(context);
        List<String> reviewTexts = IntentUtils.getReviewTexts(context);
        recommendAdapter.setItems(reviewTexts);
        // Handles taps on a suggestion; the listener is built with this dialog.
        recommendAdapter.listener = new RecommendSelectedListener(this);

        recycleRecommentReview.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        recycleRecommentReview.setAdapter(recommendAdapter);
        edtReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (recycleRecommentReview != null) {
                    // Suggestions show only while the input is empty, so clearing the text brings
                    // them back.
                    recycleRecommentReview.setVisibility( TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                }
            }
        });
    }
    /**
     * Does nothing when the context or the focused view is null.
     */
    public static void hideKeyboard(Context context, View currentFocus) {
        if (context == null || currentFocus == null ) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                float deltaX = downX - upX;
                float deltaY = downY - upY;
                // A tap (not a drag) closes the keyboard
                if (Math.abs(deltaX) <= touchSlop && Math.abs(deltaY) <= touchSlop) {
                    hideKeyboard(context, getCurrentFocus());
                }


                break;
        }
        // The event is always passed on, so the dialog's normal touch handling still runs.
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        super.show();
        if (rattingBar != null) {
            // A missing model or a rate of zero or less starts at 5 stars; a saved rate of 3
            // starts at 3.
            float rate = reviewModel != null && reviewModel.rate > 0 ? reviewModel.rate : 5 ;
            rattingBar.setRating(rate);
        }
        if (edtReview != null) {
            // reviewModel is read without a null check, so setReviewModel must come first. Empty
            // content leaves the field untouched, and the selection puts the cursor after any
            // loaded text.
            if (!TextUtils.isEmpty(reviewModel.content)) {
                edtReview.setText(reviewModel.content);
                edtReview.setSelection(reviewModel.content.length());
            }
        }
    }

}
