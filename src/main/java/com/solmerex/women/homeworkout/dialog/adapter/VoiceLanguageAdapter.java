/*
 * Shows selectable voice-language rows, each with a subtitle and a radio button. Positions index
 * items, the possibly filtered list. getFilter hands out a LanguageFilter that searches allItems
 * and writes its result back into items. Row clicks and radio clicks each get a
 * VoiceItemClickListener bound to the holder and its item.
 */
package com.solmerex.women.homeworkout.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VoiceItemClickListener;
import unnamed.VoiceLanguageItem;

/**
 * items is the list on screen; allItems is the unfiltered source that LanguageFilter matches
 * against. Filtering replaces items and leaves allItems unchanged.
 */
public class VoiceLanguageAdapter extends RecyclerView.Adapter implements Filterable {
    public ItemClickListener itemListener;
    public EmptyStateListener emptyStateListener;
    public List<VoiceLanguageItem> items = new ArrayList<>();
    public List<VoiceLanguageItem> allItems = new ArrayList<>();
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the adapter's own context rather than the parent's.
        return (new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting_voice_language, parent, false)));
    }

    public VoiceLanguageAdapter(Context context) {
        super();
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Positions refer to the filtered items list, so the same position can point to a
        // different language once a filter has run.
        final VoiceLanguageItem item = this.items.get(position);
        if (holder.tvSelectSubtitle != null) {
            holder.tvSelectSubtitle.setText(item.displayName);
        }
        // Both states are set explicitly because holders are recycled; without the false branch a
        // reused row could keep an earlier row's check.
        if (item.selected) {
            holder.rdButtonCheck.setChecked(true);
        } else {
            holder.rdButtonCheck.setChecked(false);
        }
        // The row and the radio button each get their own listener instance for the same item, so
        // a tap on either one is handled.
        holder.itemView.setOnClickListener(new VoiceItemClickListener(holder, item));
        holder.rdButtonCheck.setOnClickListener(new VoiceItemClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_select_subtitle)
        public TextView tvSelectSubtitle;

        @BindView(R.id.radio_button_check)
        public AppCompatRadioButton rdButtonCheck;
        public final VoiceLanguageAdapter adapter = VoiceLanguageAdapter.this;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter that reads and writes this adapter's public lists
        // directly.
        return new LanguageFilter(this);
    }

    /**
     * Declares no methods; LanguageFilter casts the stored listener to the dialog type to call it.
     */
    public interface EmptyStateListener {

    }

    public interface ItemClickListener {

    }
}
