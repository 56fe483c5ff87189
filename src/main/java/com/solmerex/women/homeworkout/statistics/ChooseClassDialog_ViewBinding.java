/*
 * Binds the dialog's RecyclerView. The constructor finds R.id.recycle_choose_class in the source
 * view through findRequiredViewAsType and stores it in recycleChooseClass. unbind clears that
 * field and the target, so a second unbind throws IllegalStateException.
 */
package com.solmerex.women.homeworkout.statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class ChooseClassDialog_ViewBinding implements Unbinder {
    public ChooseClassDialog target;

    public ChooseClassDialog_ViewBinding(ChooseClassDialog target, View source) {
        this.target = target;

        target.recycleChooseClass = Utils.findRequiredViewAsType(source, R.id.recycle_choose_class, "field 'recycleChooseClass'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseClassDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleChooseClass = null;
    }
}
