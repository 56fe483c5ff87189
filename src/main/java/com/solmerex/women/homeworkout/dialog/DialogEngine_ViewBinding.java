/*
 * Binding for the engine dialog; its constructor looks up the required tv_title view as a
 * TextView, which throws with the quoted field description if the layout lacks it.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogEngine_ViewBinding implements Unbinder {

  public DialogEngine_ViewBinding(DialogEngine target, View source) {
    TextView tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
