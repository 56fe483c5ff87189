/*
 * Re-runs the voice-language adapter's filter with the current text on every edit; the before and
 * after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.solmerex.women.homeworkout.dialog.DialogSelectVoiceLanguage;

/**
 * Filters the voice-language list by the typed text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final DialogSelectVoiceLanguage dialog;

    public SearchTextWatcher(DialogSelectVoiceLanguage dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter runs on a worker thread and drops earlier requests not yet started, so
        // fast typing ends with the list matching the latest text.
        dialog.voiceLanguageAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
