/*
 * Supplier that returns the TrackSelector given at construction on every get call and never
 * creates a new one.
 */
package unnamed;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier<TrackSelector> {

  public final TrackSelector trackSelector;

  public TrackSelectorSupplier(TrackSelector trackSelector) {
    this.trackSelector = trackSelector;
  }

  @Override
  public final TrackSelector get() {
    return trackSelector;
  }
}
