/*
 * Tints an ImageView's drawable. It keeps an explicit tint set through the compat setters and, on
 * API 21, an implicit tint copied from the view's own tint list and mode. loadFromAttributes reads
 * srcCompat, tint and tintMode from XML. The setters and setImageResourceCompat change state and
 * then call applyImageTint, which decides which tint reaches the current drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class ImageViewTintHelper {
  /**
   * Holds the tint set through setTintListCompat or setTintModeCompat. It is created lazily, so it
   * stays null until one of those setters runs.
   */
  public TintInfo explicitTint;
  /**
   * Scratch tint rebuilt from the view on every applyImageTint call; only API 21 fills it.
   */
  public TintInfo implicitTint;

  public final ImageView view;
  public int tintLevel;

  public ImageViewTintHelper(ImageView view) {
    this.tintLevel = 0;
    this.view = view;
  }

  public void applyImageTint() {
    Drawable drawable = this.view.getDrawable();
    ImageView view = this.view;
    if (drawable != null) {
      DrawableUtils.fixDrawable(drawable);
    }

    if (drawable != null) {
      boolean compatReleased;
      boolean implicitTintApplied = false;

      /*
       * On API 21 the view's own tint is applied to the drawable manually
       */
      int sdk = Build.VERSION.SDK_INT;
      // The condition holds only when the API level is exactly 21. In that case the view's own
      // tint is handled first.
      if (sdk <= 21 && sdk == 21) {
        compatReleased = true;
      } else {
        compatReleased = false;
      }

      if (compatReleased) {
        if (this.implicitTint == null) {
          this.implicitTint = new TintInfo();
        }

        TintInfo info = this.implicitTint;
        // Cleared on every call so that a tint removed from the view since the last call does not
        // linger.
        info.tintList = null;
        info.hasTintList = false;
        info.tintMode = null;
        info.hasTintMode = false;

        ColorStateList tintList = view.getImageTintList();
        if (tintList != null) {
          info.hasTintList = true;
          info.tintList = tintList;
        }

        PorterDuff.Mode tintMode = view.getImageTintMode();
        if (tintMode != null) {
          info.hasTintMode = true;
          info.tintMode = tintMode;
        }

        if (info.hasTintList || info.hasTintMode) {
          DrawableTintHelper.tintDrawable(drawable, info, view.getDrawableState());
          implicitTintApplied = true;
        }

        // Returning here skips the explicit tint, so on API 21 any tint list or mode set on the
        // view takes precedence over the compat setters.
        if (implicitTintApplied) {
          return;
        }
      }

      /*
       * Mirror the explicit tint from {@link #setTintListCompat} or {@link #setTintModeCompat}
       */
      TintInfo explicitTint = this.explicitTint;
      // With no explicit tint set, the drawable is left untinted by this path.
      if (explicitTint != null) {
        DrawableTintHelper.tintDrawable(drawable, explicitTint, view.getDrawableState());
      }
    }
  }

  public void loadFromAttributes(AttributeSet attrs, int defStyle) {
    ImageView mView = this.view;

    TypedArrayCompat importantForAttributes = TypedArrayCompat.obtain(mView.getContext(), attrs, StyleableRes.AppCompatImageView, defStyle, 0);
    ViewStyleHelper.saveAttributeData(mView, mView.getContext(), StyleableRes.AppCompatImageView, attrs, importantForAttributes.typedArray, defStyle, 0);

    try {
      Drawable drawable = mView.getDrawable();
      if (drawable == null) {
        // -1 stands for an absent srcCompat. It is read only when the view has no drawable, so a
        // drawable already on the view is kept.
        int srcId = importantForAttributes.getResourceId(StyleableRes.AppCompatImageView_srcCompat, -1);
        if (srcId != -1) {
          drawable = AppCompatDelegateImpl.e.K(mView.getContext(), srcId);
          if (drawable != null) {
            mView.setImageDrawable(drawable);
          }
        }
      }

      if (drawable != null) {
        DrawableUtils.fixDrawable(drawable);
      }

      if (importantForAttributes.hasValue(StyleableRes.AppCompatImageView_tint)) {
        mView.setImageTintList(importantForAttributes.getColorStateList(StyleableRes.AppCompatImageView_tint));
        if (Build.VERSION.SDK_INT == 21) {
          // API 21 does not refresh the tint on its own, so re-set the drawable
          Drawable current = mView.getDrawable();
          // The drawable is re-set only when a tint list exists. Updating the state first lets a
          // stateful drawable pick the colour for the view's current state.
          if (current != null && mView.getImageTintList() != null) {
            if (current.isStateful()) {
              current.setState(mView.getDrawableState());
            }
            mView.setImageDrawable(current);
          }
        }
      }

      if (importantForAttributes.hasValue(StyleableRes.AppCompatImageView_tintMode)) {
        // -1 is the default when no int is stored, and null is the fallback mode handed to
        // parseTintMode.
        mView.setImageTintMode(DrawableUtils.parseTintMode(importantForAttributes.getInt(StyleableRes.AppCompatImageView_tintMode, -1), (PorterDuff.Mode) null));
        if (Build.VERSION.SDK_INT == 21) {
          Drawable current = mView.getDrawable();
          if (current != null && mView.getImageTintList() != null) {
            if (current.isStateful()) {
              current.setState(mView.getDrawableState());
            }
            mView.setImageDrawable(current);
          }
        }
      }
    } finally {
      // Recycled in finally so the array is released even if a step above throws. It must not be
      // read after this point.
      importantForAttributes.typedArray.recycle();
    }
  }

  public void setImageResourceCompat(int resId) {
    // A resource id of 0 means no resource, so the view's drawable is cleared instead of looked
    // up.
    if (resId != 0) {
      Drawable drawable = AppCompatDelegateImpl.e.K(this.view.getContext(), resId);

      if (drawable != null) {
        DrawableUtils.fixDrawable(drawable);
      }

      this.view.setImageDrawable(drawable);
    } else {
      this.view.setImageDrawable((Drawable) null);
    }

    // Re-applies tint so the current explicit or API 21 tint reaches the new drawable.
    applyImageTint();
  }

  public void setTintListCompat(ColorStateList tintList) {
    if (this.explicitTint == null) {
      this.explicitTint = new TintInfo();
    }
    TintInfo explicitTint = this.explicitTint;
    explicitTint.tintList = tintList;
    // The flag is set even when the list is null, so a null still counts as an explicit choice in
    // the stored TintInfo.
    explicitTint.hasTintList = true;
    applyImageTint();
  }

  public void setTintModeCompat(PorterDuff.Mode tintMode) {
    if (this.explicitTint == null) {
      this.explicitTint = new TintInfo();
    }
    TintInfo explicitTint = this.explicitTint;
    explicitTint.tintMode = tintMode;
    explicitTint.hasTintMode = true;
    applyImageTint();
  }
}
