/*
 * Reads a SeekBar's thumb and tick-mark styling, keeps the tick-mark drawable tinted, and paints
 * tick marks evenly across the bar. applyStyle runs the superclass styling first, then swaps in
 * the new tick-mark drawable, records which tint attributes were present and calls
 * applyTickMarkTint. The tint fields and tickMarkDrawable are shared state: applyTickMarkTint
 * reads the flags set in applyStyle, and drawTickMarks paints whatever drawable those two methods
 * left in the field.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatSeekBarHelper extends ProgressBarDrawableHelper {
    public ColorStateList mTickMarkTintList = null;
    public PorterDuff.Mode mTickMarkTintMode = null;
    /**
     * Presence flags, set only when the attribute exists; with neither set, applyTickMarkTint
     * leaves the drawable's own colours untouched.
     */
    public boolean mHasTickMarkTint = false;
    public boolean mHasTickMarkTintMode = false;
    public final SeekBar seekBar;
    public Drawable tickMarkDrawable;

    public AppCompatSeekBarHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public void applyStyle(AttributeSet attrs, int defStyleAttr) {
        super.applyStyle(attrs, defStyleAttr);

        Context context = this.seekBar.getContext();
        int[] stylable = StyleableRes.AppCompatSeekBar;
        TypedArrayCompat from = TypedArrayCompat.obtainStyledAttributes(context, attrs, stylable, defStyleAttr, 0);


        ViewStyleHelper.applyStyleable(this.seekBar, seekBar.getContext(), stylable, attrs, from.data, defStyleAttr, 0);

        // A missing thumb attribute leaves the bar's existing thumb in place.
        Drawable thumb = from.getDrawable(StyleableRes.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            seekBar.setThumb(thumb);
        }
        Drawable tickMarkDrawable = from.getDrawableOrNull(StyleableRes.AppCompatSeekBar_tickMark);
        Drawable oldTickMarkDrawable = this.tickMarkDrawable;
        // Detaching the old drawable stops it from invalidating the seek bar once it has been
        // replaced.
        if (oldTickMarkDrawable != null) {
            oldTickMarkDrawable.setCallback(null);
        }
        Drawable newTickMarkDrawable = tickMarkDrawable;
        this.tickMarkDrawable = newTickMarkDrawable;
        if (newTickMarkDrawable != null) {
            // With the seek bar as callback, the drawable's invalidations make the bar redraw.
            newTickMarkDrawable.setCallback(this.seekBar);
            final SeekBar seekBar = this.seekBar;

            AtomicInteger nextId = ViewStyleHelper.nextId;
            AppCompatDelegateImpl.e.w0(newTickMarkDrawable, ((ViewStyleHelper.Helper) null).getProvider(seekBar));
            // A stateful drawable takes the bar's current states now, so it matches the pressed or
            // disabled look before the next state change.
            if (newTickMarkDrawable.isStateful()) {
                newTickMarkDrawable.setState(this.seekBar.getDrawableState());
            }

            // This call uses whatever tint flags are already set; the tint attributes read below
            // trigger a second call at the end.
            applyTickMarkTint();
        }

        this.seekBar.invalidate();
        int resourceId = StyleableRes.AppCompatSeekBar_tickMarkTintMode;
        if (from.hasValue(resourceId)) {
            this.mTickMarkTintMode = DrawableUtils.parseTintMode(from.getInt(resourceId, -1), this.mTickMarkTintMode);
            this.mHasTickMarkTintMode = true;
        }
        resourceId = StyleableRes.AppCompatSeekBar_tickMarkTint;
        if (from.hasValue(resourceId)) {
            this.mTickMarkTintList = from.getColorStateList(resourceId);
            this.mHasTickMarkTint = true;
        }
        // The typed array is recycled once all attributes are read; nothing after this uses it.
        from.data.recycle();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMarkDrawable;
        if (!(drawable == null || (!this.mHasTickMarkTint && !this.mHasTickMarkTintMode))) {
            // mutate gives this drawable its own state, so tinting it does not recolour other
            // drawables loaded from the same resource; the returned drawable replaces the field
            // and takes the tint calls below.
            this.tickMarkDrawable = AppCompatDelegateImpl.e.L0(drawable.mutate());
            if (this.mHasTickMarkTint) {
                this.tickMarkDrawable.setTintList(this.mTickMarkTintList);
            }
            if (this.mHasTickMarkTintMode) {
                this.tickMarkDrawable.setTintMode(this.mTickMarkTintMode);
            }
            if (this.tickMarkDrawable.isStateful()) {
                this.tickMarkDrawable.setState(this.seekBar.getDrawableState());
            }
        }
    }


    public void drawTickMarks(Canvas canvas) {
        if (tickMarkDrawable != null) {
            int max = this.seekBar.getMax();
            // With max 0 or 1 no ticks are drawn.
            if (max > 1) {
                int intrinsicWidth = tickMarkDrawable.getIntrinsicWidth();
                int intrinsicHeight = tickMarkDrawable.getIntrinsicHeight();
                int i = 1;
                // Bounds are centred on the origin at half the intrinsic size; a negative
                // (unknown) width or height gives a half-size of 1. A 10x6 drawable gets bounds
                // -5,-3 to 5,3.
                if (intrinsicWidth >= 0) {
                    intrinsicWidth /= 2;
                } else {
                    intrinsicWidth = 1;
                }
                if (intrinsicHeight >= 0) {
                    i = intrinsicHeight / 2;
                }
                tickMarkDrawable.setBounds(-intrinsicWidth, -i, intrinsicWidth, i);
                // Spacing is the padded track width split into max steps: width 500, padding 25 on
                // each side and max 10 give 450 / 10 = 45 px.
                float width = ((float) (this.seekBar.getWidth() - this.seekBar.getPaddingLeft())) - ((float) this.seekBar.getPaddingRight());
                float f = width / ((float) max);

                // The save count is kept so all the translations below are undone by one restore.
                i = canvas.save();
                canvas.translate((float) this.seekBar.getPaddingLeft(), (float) (this.seekBar.getHeight() / 2));
                // Draws max + 1 marks on the vertical centre line, from the left padding edge to
                // the right one; max 10 gives 11 marks.
                for (int i2 = 0; i2 <= max; i2++) {
                    tickMarkDrawable.draw(canvas);
                    canvas.translate(f, 0.0f);
                }
                canvas.restoreToCount(i);
            }
        }
    }

}
