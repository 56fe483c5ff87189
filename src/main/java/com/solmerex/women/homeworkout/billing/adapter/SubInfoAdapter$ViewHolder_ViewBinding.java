/*
 * Finds the title text view in an inflated subscription-info row and stores it on the holder;
 * unbind clears both the view reference and the holder.
 */
package com.solmerex.women.homeworkout.billing.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class SubInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SubInfoAdapter.ViewHolder holder;

    public SubInfoAdapter$ViewHolder_ViewBinding(SubInfoAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // Throws if the layout has no tv_title_sub view or the view is not a CustomTextView; the
        // string names the field in that error.
        holder.tvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tvTitleSub'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        SubInfoAdapter.ViewHolder target = this.holder;
        // A second unbind throws because the holder was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.tvTitleSub = null;
    }
}
