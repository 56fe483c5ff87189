/*
 * Carries a Metadata value so an ExoPlayer ListenerSet can deliver it to each listener by calling
 * onMetadata; invoke casts the listener to Player.Listener.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MetadataEvent implements ListenerSet.Event {
    public final Metadata metadata;

    @Override
    public final void invoke(Object obj) {
        Metadata metadata = this.metadata;
        ((Player.Listener) obj).onMetadata(metadata);
    }

    public MetadataEvent(Metadata metadata) {
        this.metadata = metadata;
    }
}
