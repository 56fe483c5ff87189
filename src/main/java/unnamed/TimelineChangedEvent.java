/*
 * Carries a PlaybackInfo and a change reason so an ExoPlayer ListenerSet can tell each listener
 * that the timeline changed, passing the timeline and reason to onTimelineChanged.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TimelineChangedEvent implements ListenerSet.Event {
    public final PlaybackInfo playbackInfo;
    /**
     * Forwarded unchanged as the timeline change reason.
     */
    public final int reason;

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = this.playbackInfo;
        int reason = this.reason;
        Player.Listener listener = (Player.Listener) obj;
        int implConstant = ExoPlayerImpl.a;
        listener.onTimelineChanged(playbackInfo.timeline, reason);
    }

    public TimelineChangedEvent(PlaybackInfo playbackInfo, int reason) {
        this.playbackInfo = playbackInfo;
        this.reason = reason;
    }
}
