/*
 * Holds new media metadata as a ListenerSet event; invoking it passes that metadata to the given
 * Player.Listener's onMediaMetadataChanged.
 */
package unnamed;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaMetadataChangedEvent implements ListenerSet.Event<Player.Listener> {

  public final MediaMetadata mediaMetadata;

  public MediaMetadataChangedEvent(MediaMetadata mediaMetadata) {
    this.mediaMetadata = mediaMetadata;
  }

  @Override
  public void invoke(Player.Listener listener) {
    listener.onMediaMetadataChanged(mediaMetadata);
  }
}
