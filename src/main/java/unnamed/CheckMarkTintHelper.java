/*
 * Reapplies a stored tint list and tint mode to a CheckedTextView's check mark. The drawable is
 * replaced with a tinted copy that follows the view's state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class CheckMarkTintHelper {
    public final CheckedTextView view;
    public boolean dirty;

    public ColorStateList checkMarkTintList = null;
    public PorterDuff.Mode checkMarkTintMode = null;
    /**
     * These flags record whether a tint list or tint mode was set, so presence is tracked apart
     * from the value, which may be null.
     */
    public boolean hasCheckMarkTintList = false;
    public boolean hasCheckMarkTintMode = false;

    public CheckMarkTintHelper(CheckedTextView view) {
        this.view = view;
    }

    public void applyCheckMarkTint() {
        Drawable checkMarkDrawable = this.view.getCheckMarkDrawable();
        // Does nothing when there is no drawable or when neither tint was set.
        if (checkMarkDrawable != null && (this.hasCheckMarkTintList || this.hasCheckMarkTintMode)) {
            // mutate keeps the tint from affecting other drawables that share the same constant
            // state.
            Drawable wrapped = AppCompatDelegateImpl.e.L0(checkMarkDrawable).mutate();
            if (this.hasCheckMarkTintList) {
                wrapped.setTintList(this.checkMarkTintList);
            }
            if (this.hasCheckMarkTintMode) {
                wrapped.setTintMode(this.checkMarkTintMode);
            }

            // Copies the view's current state so that a stateful tint shows the right color at
            // once.
            if (wrapped.isStateful()) {
                wrapped.setState(this.view.getDrawableState());
            }

            this.view.setCheckMarkDrawable(wrapped);
        }
    }
}
