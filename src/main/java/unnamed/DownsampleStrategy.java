/*
 * Turns a source image size and a requested size into a float scale factor and a rounding
 * preference, using shared strategy instances. AT_MOST, also exposed as DEFAULT, takes the smaller
 * of the width and height ratios. NONE keeps a scale of 1, and AUTO caps CENTER_INSIDE's factor at
 * 1 so it never enlarges. The static QUALITY_ENABLED flag, set to true when the class loads,
 * chooses the branch that CenterInside and Auto take on each call.
 */
package unnamed;

/** Calculates an exact scaling factor and a rounding method to downsample images. */
public abstract class DownsampleStrategy {
  public static final DownsampleStrategy CENTER_INSIDE = new CenterInside();

  public static final DownsampleStrategy AUTO = new Auto();
  public static final DownsampleStrategy AT_MOST = new AtMost();
  /** Disables downsampling. */
  public static final DownsampleStrategy NONE = new None();
  public static final DownsampleStrategy DEFAULT = AT_MOST;
  /**
   * Option built from a string key and DEFAULT, which is AT_MOST.
   */
  public static final Option<DownsampleStrategy> DOWNSAMPLE_STRATEGY =
      Option.of("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
  public static final boolean QUALITY_ENABLED;

  static {
    // Assigned after the strategy instances above are constructed. That order is harmless because
    // the flag is only read inside their methods, at call time.
    QUALITY_ENABLED = true;
  }


  /**
   * Returns the ratio of requested size to source size: below 1 shrinks the image, and above 1
   * enlarges it where the strategy allows.
   */
  public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  public abstract SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

  /** How a sample size is rounded: favouring memory use or image quality. */
  public enum SampleSizeRounding {
    MEMORY,
    QUALITY
  }

  public static class Auto extends DownsampleStrategy {

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // For a 100x100 source and a 200x200 request, CENTER_INSIDE gives 2.0, which is capped here
      // to 1.0. For a 50x80 request, it gives min(0.5, 0.8) = 0.5.
      return Math.min(1f, CENTER_INSIDE.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
    }

    @Override
    public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {

      // With QUALITY_ENABLED true the condition always holds, so every input gets QUALITY. MEMORY
      // would need the flag to be false and a scale other than exactly 1.
      return getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1f || QUALITY_ENABLED
          ? SampleSizeRounding.QUALITY
          : SampleSizeRounding.MEMORY;
    }
  }

  public static class None extends DownsampleStrategy {
    @Override
    public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return SampleSizeRounding.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return 1f;
    }
  }

  public static class AtMost extends DownsampleStrategy {
    @Override
    public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      return SampleSizeRounding.QUALITY;
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // Uses float division. A 400x300 source with a 200x100 request gives 0.5 and 0.333, so 0.333
      // is returned. A zero source side yields infinity or NaN rather than an exception.
      float widthPercentage = (float) requestedWidth / sourceWidth;
      float heightPercentage = (float) requestedHeight / sourceHeight;
      return Math.min(widthPercentage, heightPercentage);
    }
  }

  public static class CenterInside extends DownsampleStrategy {

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      // Follows the same min-ratio rule as AtMost, so the result exceeds 1 when the request is
      // larger than the source.
      if (QUALITY_ENABLED) {
        float widthPercentage = (float) requestedWidth / sourceWidth;
        float heightPercentage = (float) requestedHeight / sourceHeight;
        return Math.min(widthPercentage, heightPercentage);
      } else {
        // Integer path: a 1000x800 source with a 300x300 request gives max(2, 3) = 3, then
        // highestOneBit gives 2 and the scale is 0.5. A source smaller than the request gives 0,
        // which maps to scale 1. A zero requested side throws ArithmeticException.
        int exactSampleSize = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
        return exactSampleSize == 0 ? 1f : 1f / Integer.highestOneBit(exactSampleSize);
      }
    }

    @Override
    public SampleSizeRounding getRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
      if (QUALITY_ENABLED) {
        return SampleSizeRounding.QUALITY;
      } else {
        return SampleSizeRounding.MEMORY;
      }
    }
  }
}
