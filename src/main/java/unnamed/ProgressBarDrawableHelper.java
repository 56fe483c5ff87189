/*
 * Reads the indeterminate and progress drawables from the ProgressBar's styled attributes, passes
 * them through wrapDrawable and installs the results. wrapDrawable recurses through
 * DrawableWrapper and LayerDrawable containers. It turns each BitmapDrawable leaf into a rounded
 * ShapeDrawable that tiles the bitmap, wrapping it in a ClipDrawable when clip is true so that the
 * drawable level sets the visible width. The TypedArray is recycled at the end of applyStyle, so
 * the attributes are read there only.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/** Rebuilds a progress bar's drawables so bitmap layers are drawn as rounded, tiled shapes. */
public class ProgressBarDrawableHelper {

  /**
   * Array order fixes the indices: getDrawable(0) is the indeterminate drawable and getDrawable(1)
   * is the progress drawable.
   */
  public static final int[] STYLE_ATTRS = new int[] { android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable };

  public final ProgressBar progressBar;
  /**
   * Holds the first bitmap wrapDrawable meets; later bitmaps never replace it.
   */
  public Bitmap cachedBitmap;


  public ProgressBarDrawableHelper(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  public void applyStyle(AttributeSet attrs, int defStyleAttr) {

    TypedArrayCompat attributes = TypedArrayCompat.obtainStyledAttributes(progressBar.getContext(), attrs, STYLE_ATTRS, defStyleAttr, 0);

    Drawable indeterminate = attributes.getDrawable(0);
    if (indeterminate != null) {
      ProgressBar progressBar = this.progressBar;

      Drawable d = indeterminate;
      // Each animation frame is wrapped with clip on, and the one-shot flag and per-frame
      // durations are copied into a new AnimationDrawable.
      if (d instanceof AnimationDrawable) {
        AnimationDrawable ad = (AnimationDrawable) d;
        int frames = ad.getNumberOfFrames();
        AnimationDrawable wrappedAd = new AnimationDrawable();
        wrappedAd.setOneShot(ad.isOneShot());

        for (int i = 0; i < frames; i++) {
          Drawable frame = wrapDrawable(ad.getFrame(i), true);
          // 10000 is the top of the 0..10000 level range, so a clipped frame shows its full width.
          frame.setLevel(10000);
          wrappedAd.addFrame(frame, ad.getDuration(i));
        }
        wrappedAd.setLevel(10000);
        d = wrappedAd;
      }
      // An indeterminate drawable that is not an AnimationDrawable is installed unwrapped.
      progressBar.setIndeterminateDrawable(d);
    }

    Drawable progress = attributes.getDrawable(1);
    if (progress != null) {
      // The top level is wrapped with clip off; clipping comes only from progress-id layers inside
      // it.
      progressBar.setProgressDrawable(wrapDrawable(progress, false));
    }

    // Both drawables are read before the recycle, because the TypedArray must not be used after
    // it.
    attributes.typedArray.recycle();
  }

  public Drawable wrapDrawable(Drawable drawable, boolean clip) {
    // The inner drawable is replaced in place, and the same wrapper is returned at the end.
    if (drawable instanceof DrawableWrapper) {
      DrawableWrapper wrapper = (DrawableWrapper) drawable;
      Drawable inner = wrapper.getWrappedDrawable();
      if (inner != null) {
        wrapper.setWrappedDrawable(wrapDrawable(inner, clip));
      }
    } else if (drawable instanceof LayerDrawable) {

      // Progress drawable specified as a layer drawable with ids
      LayerDrawable background = (LayerDrawable) drawable;
      final int n = background.getNumberOfLayers();
      Drawable[] outDrawables = new Drawable[n];
      for (int i = 0; i < n; i++) {
        int id = background.getId(i);
        // Clipping depends on each layer's id, not on the caller's flag. For example, in a list of
        // background, secondaryProgress and progress, only the last two are clipped.
        outDrawables[i] = wrapDrawable(background.getDrawable(i),
                id == android.R.id.progress || id == android.R.id.secondaryProgress);
      }
      LayerDrawable newBg = new LayerDrawable(outDrawables);
      for (int i = 0; i < n; i++) {

        int id = background.getId(i);
        // Copying the ids lets ProgressBar still find its progress layers in the rebuilt
        // LayerDrawable.
        newBg.setId(i, id);

        // These layer setters exist only from API 23; on older devices the rebuilt layers keep
        // default gravity, size and insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          newBg.setLayerGravity(i, background.getLayerGravity(i));
          newBg.setLayerWidth(i, background.getLayerWidth(i));
          newBg.setLayerHeight(i, background.getLayerHeight(i));
          newBg.setLayerInsetLeft(i, background.getLayerInsetLeft(i));
          newBg.setLayerInsetRight(i, background.getLayerInsetRight(i));
          newBg.setLayerInsetTop(i, background.getLayerInsetTop(i));
          newBg.setLayerInsetBottom(i, background.getLayerInsetBottom(i));
          newBg.setLayerInsetStart(i, background.getLayerInsetStart(i));
          newBg.setLayerInsetEnd(i, background.getLayerInsetEnd(i));
        }
      }


      return newBg;
    } else if (drawable instanceof BitmapDrawable) {

      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      Bitmap bitmap = bitmapDrawable.getBitmap();
      if (cachedBitmap == null) {
        cachedBitmap = bitmap;
      }

      // There are eight radii, an x and a y for each of the four corners, each 5 px.
      float[] roundedCorners = new float[] { 5 * 1.0f, 5 * 1.0f, 5 * 1.0f, 5 * 1.0f, 5 * 1.0f, 5 * 1.0f, 5 * 1.0f, 5 * 1.0f };

      // Null inset and inner radii make a solid rounded rectangle.
      RoundRectShape roundRectShape = new RoundRectShape(roundedCorners, null, null);
      ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
      Drawable out = shapeDrawable;

      Shader.TileMode tileMode = Shader.TileMode.CLAMP;
      // The bitmap repeats along x and clamps along y, so it tiles horizontally while its edge
      // rows stretch vertically.
      BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, tileMode);
      shapeDrawable.getPaint().setShader(bitmapShader);

      // Carries the bitmap's color filter over to the new paint.
      shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
      if (clip) {
        // Left gravity with horizontal clipping means a level of 5000 shows the left half.
        out = new ClipDrawable(out, Gravity.LEFT, ClipDrawable.HORIZONTAL);
      }
      return out;
    }
    // Drawables of any other type are returned unchanged.
    return drawable;
  }

}
