/*
 * Lets the user pick the text-to-speech language from a list of locales. The constructor turns
 * each locale into a list item and marks the one whose string form matches the engine's current
 * locale. It fills both adapter lists with the same items; an empty locale list shows an
 * empty-state message instead. The adapter calls back through its click and empty-state listener
 * roles. selectLanguage maps the picked display name back to a locale, stores it in shared
 * preferences, updates the caller's label and closes the dialog.
 */
package com.solmerex.women.homeworkout.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.adapter.VoiceLanguageAdapter;
import com.solmerex.women.homeworkout.view.CustomEditText;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppDataManager;
import unnamed.BaseDialog;
import unnamed.StringUtils;
import unnamed.SearchTextWatcher;
import unnamed.TtsManager;
import unnamed.VoiceLanguageItem;

public class DialogSelectVoiceLanguage extends BaseDialog
    implements VoiceLanguageAdapter.ItemClickListener
    , VoiceLanguageAdapter.EmptyStateListener {
  public VoiceLanguageListener listener;
  public List<VoiceLanguageItem> voiceItems;
  /**
   * Replaced by the constructor argument; its order matches the adapter items, so item positions
   * equal locale indexes.
   */
  public List<Locale> locales = new ArrayList<>();
  public TtsManager ttsEngine;
  public AppDataManager preferences;
  @BindView(R.id.et_search)
  public CustomEditText etSearch;
  @BindView(R.id.recycle_voice_language)
  public RecyclerView recyclerViewVoiceLanguage;
  @BindView(R.id.tv_empty)
  public CustomTextView tvEmpty;
  public VoiceLanguageAdapter voiceLanguageAdapter;

  public DialogSelectVoiceLanguage(Context context, int layoutResID, List<Locale> locales) {

    super(context, layoutResID);
    this.locales = locales;
    voiceLanguageAdapter = new VoiceLanguageAdapter(context);
    voiceLanguageAdapter.itemListener = this;
    voiceLanguageAdapter.emptyStateListener = this;

    this.ttsEngine = TtsManager.getInstance(context.getApplicationContext());
    preferences = AppDataManager.getInstance(context);
    recyclerViewVoiceLanguage.setLayoutManager(new LinearLayoutManager(context,
        RecyclerView.VERTICAL, false));
    recyclerViewVoiceLanguage.setAdapter(voiceLanguageAdapter);

    int sizeLocale = this.locales.size();
    String localeLocalized = ttsEngine.getLocale().toString();
    if (sizeLocale > 0) {
      showEmptyState(false);
      voiceItems = new ArrayList<>();
      for (int i = 0; i < sizeLocale; i++) {
        VoiceLanguageItem item = new VoiceLanguageItem();
        // Matching uses Locale.toString, so an engine locale of en_US selects only the en_US entry
        // and not plain en; the list then scrolls to that entry's index.
        if (TextUtils.equals(localeLocalized, this.locales.get(i).toString())) {
          item.selected = true;
          recyclerViewVoiceLanguage.scrollToPosition(i);
        }
        else {
          item.selected = false;
        }
        // Only the display name is stored, so selectLanguage must look the locale up again by that
        // name.
        item.displayName = this.locales.get(i).getDisplayName();
        voiceItems.add(item);
      }
      // the adapter keeps the shown list and a second copy of all items
      if (voiceLanguageAdapter.items == null) {
        voiceLanguageAdapter.items = new ArrayList<>();
      }
      if (voiceItems != null) {
        if (voiceLanguageAdapter.allItems == null) {
          voiceLanguageAdapter.allItems = new ArrayList<>();
        }
        // Clearing both lists before adding keeps a refill from duplicating entries.
        voiceLanguageAdapter.allItems.clear();
        voiceLanguageAdapter.items.clear();
        voiceLanguageAdapter.items.addAll(voiceItems);
        voiceLanguageAdapter.allItems.addAll(voiceItems);
        voiceLanguageAdapter.notifyDataSetChanged();
      }
    }
    else {
      showEmptyState(true);
    }
    etSearch.addTextChangedListener(new SearchTextWatcher(this));
  }

  /**
   * Scans every locale rather than stopping at the first match; if two locales share a display
   * name, each is saved in turn and the last one stays in the preference.
   */
  public void selectLanguage(VoiceLanguageItem item, int id) {
    if (locales != null) {
      for (int i = 0; i < locales.size(); i++) {
        if (TextUtils.equals(locales.get(i).getDisplayName(), item.displayName)) {
          StringUtils.saveString(preferences.sharedPreferences, "tts_engine_language", locales.get(i).toString());
          if (listener != null) {
            // listener is cast to unnamed.VoiceLanguageListener, so any other implementation throws
            // ClassCastException here.
            TextView tvVoiceLanguageValue = ((unnamed.VoiceLanguageListener) listener).activity.tvVoiceLanguageValue;
            if (tvVoiceLanguageValue != null)
              tvVoiceLanguageValue.setText(item.displayName);
          }
        }
      }
    }
    // Dismisses whether or not a match was found, and also when locales is null.
    dismiss();
  }

  @Override
  public void onConfirm() {

  }

  /**
   * Exactly one of the empty message and the list is visible; each view is null-checked, so
   * calling this before views are bound does nothing for that view.
   */
  public final void showEmptyState(boolean emptyState) {
    if (emptyState) {
      if (tvEmpty != null)
        tvEmpty.setVisibility(View.VISIBLE);
      if (recyclerViewVoiceLanguage != null)
        recyclerViewVoiceLanguage.setVisibility(View.GONE);
    }
    else {
      if (tvEmpty != null)
        tvEmpty.setVisibility(View.GONE);
      if (recyclerViewVoiceLanguage != null)
        recyclerViewVoiceLanguage.setVisibility(View.VISIBLE);
    }
  }

  public interface VoiceLanguageListener {
  }
}
