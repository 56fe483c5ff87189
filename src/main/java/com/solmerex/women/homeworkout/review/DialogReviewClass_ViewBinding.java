/*
 * Connects DialogReviewClass to its layout. Besides filling the four view fields, it attaches
 * three debounced click handlers: the background hides the keyboard, the close icon hides it and
 * dismisses, and confirm checks the input and submits it. Confirm needs a network connection and a
 * rating above zero. If neither the rating nor the text changed from reviewModel it only
 * dismisses; otherwise it writes both into reviewModel and calls listener with isEdit set to the
 * negation of isNewReview. unbind() clears three of the fields, detaches the three listeners and
 * may run only once.
 */
package com.solmerex.women.homeworkout.review;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomEditText;

import unnamed.IntentUtils;

public class DialogReviewClass_ViewBinding implements Unbinder {
    public DialogReviewClass target;

    /**
     * The three click sources are kept so that unbind() can remove their listeners.
     */
    public View viewDialogView;

    public View closeDialogView;

    public View confirmView;

    public DialogReviewClass_ViewBinding(final DialogReviewClass target, View source) {
        this.target = target;

        View view;
        target.rattingBar = Utils.findRequiredViewAsType(source, R.id.rattingBar, "field 'rattingBar'", AppCompatRatingBar.class);
        target.edtReview = Utils.findRequiredViewAsType(source, R.id.edtReview, "field 'edtReview'", CustomEditText.class);
        target.recycleRecommentReview = Utils.findRequiredViewAsType(source, R.id.recycleRecommentReview, "field 'recycleRecommentReview'", RecyclerView.class);
        // One lookup serves both the viewDialog field and the background click target.
        view = Utils.findRequiredView(source, R.id.viewDialog, "field 'viewDialog' and method 'clickViewDialog'");
        target.viewDialog = Utils.castView(view, R.id.viewDialog, "field 'viewDialog'", ViewGroup.class);
        viewDialogView = view;
        // ButterKnife's debouncing listener drops a second click that comes right after the first,
        // so a double tap does not run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DialogReviewClass.hideKeyboard(target.context,target.getCurrentFocus());
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCloseDialog, "method 'clickCloseDialog'");
        closeDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                DialogReviewClass.hideKeyboard(target.context,target.getCurrentFocus());
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When offline, a toast is shown and the dialog stays open.
                if (!IntentUtils.isOnline(target.context)) {
                    Toast.makeText(target.context, target.context.getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (target.rattingBar != null && target.edtReview != null) {
                    float rate = target.rattingBar.getRating();
                    // A rating of 0 shows the choose-a-star toast and keeps the dialog open.
                    if (rate <= 0) {
                        Toast.makeText(target.context, target.context.getString(R.string.review_choose_star), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String content = "";
                    if (target.edtReview.getText() != null) {
                        content = target.edtReview.getText().toString();
                    }
                    // The float rating is compared with the int stored rate, so 4.0 against 4
                    // counts as unchanged; a rating of 3.5 against a stored 3 counts as changed
                    // and is then truncated to 3 when saved.
                    if (rate == target.reviewModel.rate && TextUtils.equals(content, target.reviewModel.content)) {
                        target.dismiss();
                    } else {
                        // Without a listener the edits are not written to the model, but the
                        // dialog still closes.
                        if (target.listener != null) {
                            target.reviewModel.rate = (int) rate;
                            target.reviewModel.content = content;
                            target.listener.onReviewConfirmed(target.reviewModel, !target.isNewReview);
                        }
                        target.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        DialogReviewClass target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rattingBar = null;
        target.edtReview = null;
        target.recycleRecommentReview = null;

        // The stored click views are used here to remove the listeners before their references are
        // dropped.
        viewDialogView.setOnClickListener(null);
        viewDialogView = null;
        closeDialogView.setOnClickListener(null);
        closeDialogView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
