/*
 * Generated ButterKnife-style binder for a voice-language row holder. The constructor looks up the
 * subtitle TextView and the radio button by id and stores them on the holder. unbind clears both
 * fields and the holder reference, and it throws if it is called a second time.
 */
package com.solmerex.women.homeworkout.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class VoiceLanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
   public VoiceLanguageAdapter.ViewHolder target;

   public VoiceLanguageAdapter$ViewHolder_ViewBinding(VoiceLanguageAdapter.ViewHolder target, View source) {
      this.target = target;
      target.tvSelectSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_select_subtitle, "field 'tvSelectSubtitle'", TextView.class);
      // The radio button is looked up as AppCompatRadioButton, so the layout view with this id
      // must be of that type.
      target.rdButtonCheck = Utils.findRequiredViewAsType(source, R.id.radio_button_check, "field 'rdButtonCheck'", AppCompatRadioButton.class);
   }

   @Override
   public void unbind() {
      VoiceLanguageAdapter.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target first is what makes a repeated unbind reach the IllegalStateException
         // branch.
         this.target = null;
         target.tvSelectSubtitle = null;
         target.rdButtonCheck = null;
      }
   }
}
