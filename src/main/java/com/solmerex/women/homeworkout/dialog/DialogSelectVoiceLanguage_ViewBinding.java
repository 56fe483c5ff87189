/*
 * Binds the language dialog's views: the list, search field and empty message are copied into the
 * dialog's fields, while the search icon is only looked up. There are no click bindings, so unbind
 * only clears the three fields, and only once.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomEditText;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class DialogSelectVoiceLanguage_ViewBinding implements Unbinder {
  public DialogSelectVoiceLanguage target;

  public DialogSelectVoiceLanguage_ViewBinding(DialogSelectVoiceLanguage target, View source) {
    this.target = target;

    target.recyclerViewVoiceLanguage = Utils.findRequiredViewAsType(source, R.id.recycle_voice_language, "field 'recyclerViewVoiceLanguage'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomEditText.class);
    // Though not stored, this lookup still fails if iv_search is missing or not an
    // AppCompatImageView, so the layout must contain it.
    AppCompatImageView ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", AppCompatImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    DialogSelectVoiceLanguage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewVoiceLanguage = null;
    target.etSearch = null;
    target.tvEmpty = null;
  }
}
