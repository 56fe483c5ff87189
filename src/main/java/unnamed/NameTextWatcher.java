/*
 * TextWatcher shared by two screens, with behaviour chosen by the constructor used. In fragment
 * mode, each edit copies the text into the fragment's userInfo.name. In dialog mode, non-empty
 * text hides the dialog's name error label.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solmerex.women.homeworkout.dialog.ChangeNameDialog;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartInfo;

public class NameTextWatcher implements TextWatcher {

  public final ChangeNameDialog dialog;
  public final FragmentStartInfo fragment;

  /**
   * Dialog mode: fragment stays null, so onTextChanged reaches the error-label logic.
   */
  public NameTextWatcher(ChangeNameDialog dialog) {

    this.dialog = dialog;
    this.fragment = null;
  }

  /** Onboarding's name field: the typed name is kept in the fragment's profile. */
  public NameTextWatcher(FragmentStartInfo fragment) {
    this.dialog = null;
    this.fragment = fragment;
  }


  @Override public void beforeTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    // In fragment mode dialog is null, so this must return before dialog is touched.
    if (fragment != null) {
      // Edits are dropped while userInfo is still null.
      if (fragment.userInfo != null) fragment.userInfo.name = s.toString();
      return;
    }

    // Empty text leaves the error label in whatever state it already had.
    if (TextUtils.isEmpty(s)) {
      return;
    }

    if (!TextUtils.isEmpty(s)) {
      dialog.tvErrorName.setVisibility(View.GONE);
    } else {
      dialog.tvErrorName.setVisibility(View.VISIBLE);
    }

  }

  @Override public void afterTextChanged(Editable s) {

  }

}
