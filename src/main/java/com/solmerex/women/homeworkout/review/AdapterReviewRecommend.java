/*
 * Shows a list of suggested review texts, one per row. The owner puts the texts in with setItems
 * and sets listener. Each bind puts the string into the row and attaches a
 * RecommendItemClickListener built with this adapter and that string.
 */
package com.solmerex.women.homeworkout.review;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendItemClickListener;

public class AdapterReviewRecommend  extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts empty, and setItems replaces its whole contents.
     */
    public List<String> recommends;
    public RecommendClickListener listener;
    public AdapterReviewRecommend(Context context) {
        this.context = context;
        recommends =  new ArrayList<>();

    }

    /**
     * Clears the list and copies the given entries before telling the view to redraw. A null list
     * makes addAll throw after the old items have been cleared.
     */
    public void setItems(List<String> list) {
        if (recommends == null) {
            recommends = new ArrayList<>();
        }
        recommends.clear();
        recommends.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return recommends.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String recommend = recommends.get(position);
        // A null or empty suggestion skips both the text and the click listener.
        if (!TextUtils.isEmpty(recommend)) {
            viewHolder.tvRecommendReview.setText(recommend);
            viewHolder.tvRecommendReview.setOnClickListener(new RecommendItemClickListener(this, recommend));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_review_recommend,viewGroup,false);
        return new ViewHolder(view);
    }
    /**
     * Gets the text of the suggestion that was tapped.
     */
    public interface RecommendClickListener{
        void onRecommendClick(String recommend);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRecommendReview)
        public TextView tvRecommendReview;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
