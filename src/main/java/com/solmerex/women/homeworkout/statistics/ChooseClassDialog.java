/*
 * A dialog that lists classes in a RecyclerView and lets one row be marked as focused. The
 * constructor attaches a LinearLayoutManager and a ChooseClassAdapter, then gives the adapter a
 * ChooseClassItemListener built around this dialog. The listener field is set from outside, as
 * StatisticFragment does to receive the chosen class.
 */
package com.solmerex.women.homeworkout.statistics;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.BaseDialog;
import unnamed.ChooseClassAdapter;
import unnamed.ChooseClassItemListener;

public class ChooseClassDialog extends BaseDialog {
    @BindView(R.id.recycle_choose_class)
    public RecyclerView recycleChooseClass;

    public interface ChooseClassListener{
        void onClassChosen(ChooseClassModel model);
    }
    public ChooseClassAdapter adapter;
    public ChooseClassListener listener;

    @Override
    public void initView() {

    }

    public ChooseClassDialog(Context activity, int layoutId) {
        super(activity, layoutId);

        // recycleChooseClass is used right after super, so the base constructor must already have
        // bound the dialog's views.
        adapter = new ChooseClassAdapter(activity);
        recycleChooseClass.setLayoutManager(new LinearLayoutManager(context));
        recycleChooseClass.setAdapter(adapter);
        adapter.itemListener = new ChooseClassItemListener(this);
    }

    /**
     * position must be a valid index into adapter.classes. The model is looked up first, every
     * flag is then cleared and the whole list refreshed, and only the chosen row is set and
     * refreshed again.
     */
    public void focusItem(int position) {
        if(adapter != null) {
            ChooseClassModel model= null;
            if(adapter.classes != null && adapter.classes.size() > 0){
                model = adapter.classes.get(position);
            }

            // Clear the focus of every item before focusing the chosen one
            if (adapter.classes != null && !adapter.classes.isEmpty()) {
                for (ChooseClassModel item : adapter.classes) {
                    item.setStatusForcus(false);
                }
                adapter.notifyDataSetChanged();
            }
            if(model != null) {
                model.setStatusForcus(true);
                adapter.notifyItemChanged(position);
            }

        }
    }
}
