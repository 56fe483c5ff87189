/*
 * Flips a week row's expanded flag and redraws that row so the adapter shows or hides its days.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.process.AdapterProcess;
import com.solmerex.women.homeworkout.process.ProcessModel;

/**
 * A tap on a week header opens or closes that week's days.
 */
public class ProcessItemClickListener implements View.OnClickListener {
    public final AdapterProcess adapter;
    public final ProcessModel model;
    public final int position;

    public ProcessItemClickListener(AdapterProcess adapter, ProcessModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        model.isExpanded = !model.isExpanded;
        // The position is fixed when the listener is made, so only that index is redrawn.
        adapter.notifyItemChanged(position);
    }
}
