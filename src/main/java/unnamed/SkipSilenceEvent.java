/*
 * ListenerSet event that tells a player listener the skip-silence setting changed, carrying the
 * value captured at construction.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceEvent implements ListenerSet.Event {
    public final boolean skipSilence;

    public final void invoke(Object obj) {
        boolean skipSilence = this.skipSilence;
        // Casts to Player.Listener, so a listener of any other type throws ClassCastException.
        Player.Listener listener = (Player.Listener) obj;
        int i = ExoPlayerImpl.a;
        listener.onSkipSilenceEnabledChanged(skipSilence);
    }

    public SkipSilenceEvent(boolean skipSilence) {
        this.skipSilence = skipSilence;
    }
}
