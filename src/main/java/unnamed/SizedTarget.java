package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A target whose size is fixed to the original size in both dimensions and which ignores
 * lifecycle and load events.
 *
 * @param <T> The type of resource this target will receive.
 */
public abstract class SizedTarget<T> implements ImageTarget<T> {


  public ImageRequest request;

  public final int width;
  public final int height;

  /** Creates a target that uses the original size. */
  public SizedTarget() {
    // Both dimensions are fixed at Integer.MIN_VALUE; construction fails unless the dimension
    // check accepts that value.
    if (!ConstantTables.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: "
              + Integer.MIN_VALUE
              + " and height: "
              + Integer.MIN_VALUE);
    }
    this.width = Integer.MIN_VALUE;
    this.height = Integer.MIN_VALUE;
  }

  /**
   * The request is only stored and handed back; this class never clears it.
   */
  @Override
  public final void setRequest(ImageRequest request) {
    this.request = request;
  }

  @Override
  public final ImageRequest getRequest() {
    return request;
  }

  /**
   * The size is reported at once. The listener must be a SingleImageRequest, or the cast throws
   * ClassCastException.
   */
  @Override
  public final void getSize(SizeReadyListener cb) {
    ((SingleImageRequest) cb).onSizeReady(width, height);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Do nothing, this class does not retain a reference to the resource.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing, this class does not retain a reference to the resource.
  }

  @Override
  public void onStart() {
    // Do nothing, we never call a cb.
  }

  @Override
  public void onStop() {
    // Do nothing, we never call a cb.
  }

  @Override
  public void onDestroy() {
    // Do nothing, we never call a cb.
  }

  @Override
  public final void removeCallback(SizeReadyListener cb) {
    // Do nothing, we never retain a reference to the cb.
  }
}
