/*
 * Filters the voice-language list by a text query for VoiceLanguageAdapter. performFiltering
 * builds a new list from allItems whose displayName contains the query, ignoring case.
 * publishResults then swaps that list into owner.items, updates the dialog's empty state and
 * refreshes the adapter. allItems is only read.
 */
package com.solmerex.women.homeworkout.dialog.adapter;

import android.text.TextUtils;
import android.widget.Filter;

import com.solmerex.women.homeworkout.dialog.DialogSelectVoiceLanguage;

import java.util.ArrayList;
import java.util.List;

import unnamed.VoiceLanguageItem;

public class LanguageFilter extends Filter {
    public final VoiceLanguageAdapter owner;

    public LanguageFilter(VoiceLanguageAdapter adapter) {
        super();
        owner = adapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        // Emptiness below is tested on the raw constraint while matching uses the trimmed text. A
        // query of "  " is therefore not empty, trims to "", and matches every item with a
        // non-empty displayName.
        String query = constraint.toString().trim();
        // If either list is null, the result's values stay null.
        if (owner.items != null && owner.allItems != null) {
            List<VoiceLanguageItem> filterList;
            if (TextUtils.isEmpty(constraint)) {
                if (owner.items == null) {
                    owner.items = new ArrayList<>();
                }
                // A new list holding every item is returned as the result.
                filterList = new ArrayList<>(owner.allItems);
            } else {
                filterList = new ArrayList<>();
                for (VoiceLanguageItem item : owner.allItems) {
                    // Null items and items with an empty displayName are never matched.
                    if (item != null && !TextUtils.isEmpty(item.displayName) && item.displayName.toLowerCase().contains(query.toLowerCase())) {
                        filterList.add(item);
                    }
                }
                if (owner.items == null) {
                    owner.items = new ArrayList<>();
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = filterList;
            return filterResults;
        } else
            return (new Filter.FilterResults());

    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        try {
            if (owner.items == null) {
                owner.items = new ArrayList<>();
            }
            // When both the shown list and the new result are empty, nothing changes and no
            // refresh or empty-state call is made.
            if (!owner.items.isEmpty() || !((List) results.values).isEmpty()) {
                owner.items = (List) results.values;
                if (owner.emptyStateListener != null) {
                    // The listener is cast to DialogSelectVoiceLanguage, so it must be that
                    // dialog.
                    if (owner.items.size() == 0) {
                        ((DialogSelectVoiceLanguage) owner.emptyStateListener).showEmptyState(true);
                    } else
                        ((DialogSelectVoiceLanguage) owner.emptyStateListener).showEmptyState(false);
                }
                owner.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // Any exception here, a failed cast included, is printed and swallowed.
            e.printStackTrace();
        }
    }
}
