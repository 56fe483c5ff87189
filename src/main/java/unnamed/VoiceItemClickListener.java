/*
 * On a tap, passes the row's language item and its current adapter position to the adapter's
 * listener, which is cast to DialogSelectVoiceLanguage; with no listener set the tap is ignored.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.dialog.DialogSelectVoiceLanguage;
import com.solmerex.women.homeworkout.dialog.adapter.VoiceLanguageAdapter;

/**
 * A tap on a voice-language row, or on its radio button, chooses that language.
 */
public final class VoiceItemClickListener implements View.OnClickListener {
    public final VoiceLanguageAdapter.ViewHolder holder;
    public final VoiceLanguageItem item;

    public VoiceItemClickListener(VoiceLanguageAdapter.ViewHolder holder, VoiceLanguageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        VoiceLanguageAdapter.ItemClickListener listener = holder.adapter.itemListener;
        // getAdapterPosition is read at tap time, so it follows rows that have moved; it can be -1
        // while the list is being re-laid out.
        if (listener != null) {
            ((DialogSelectVoiceLanguage) listener).selectLanguage(item, holder.getAdapterPosition());
        }
    }
}
