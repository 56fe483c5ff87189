/*
 * Shows a list of strings as RecyclerView rows, one title text per item. Each holder inflates
 * item_info_sub, and the holder's ButterKnife binding fills its title view. The list starts empty;
 * callers fill the public items list, and the row count follows its size.
 */
package com.solmerex.women.homeworkout.billing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class SubInfoAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<String> items;
    public SubInfoAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();

    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_sub)
        public CustomTextView tvTitleSub;
        public ViewHolder(View v) {
            super(v);
            // Runs the generated binding, which sets tvTitleSub or throws if the row lacks that
            // view.
            ButterKnife.bind(this, v);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent
        // supplies layout params for the inflated root.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info_sub, parent, false));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        String option = items.get(position);
        viewHolder.tvTitleSub.setText(option);

    }
}
