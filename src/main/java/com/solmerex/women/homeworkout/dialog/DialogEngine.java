/*
 * Declares a dialog type that also serves as the item click listener for the voice language
 * adapter.
 */
package com.solmerex.women.homeworkout.dialog;

import com.solmerex.women.homeworkout.dialog.adapter.VoiceLanguageAdapter;

import unnamed.BaseDialog;

public class DialogEngine extends BaseDialog implements VoiceLanguageAdapter.ItemClickListener {

  protected DialogEngine() {
    super(null, 0);
  }
}
