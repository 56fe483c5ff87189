/*
 * Holds a media item transition and its reason as a ListenerSet event, and passes both to
 * onMediaItemTransition on the Player.Listener given to invoke.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaItemTransitionEvent implements ListenerSet.Event<Player.Listener> {

  public final MediaItem mediaItem;
  public final int reason;

  public MediaItemTransitionEvent(MediaItem mediaItem, int reason) {
    this.mediaItem = mediaItem;
    this.reason = reason;
  }

  @Override
  public void invoke(Player.Listener listener) {
    listener.onMediaItemTransition(mediaItem, reason);
  }
}
