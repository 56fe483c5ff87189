/*
 * Base view for action-bar-style containers that resolves a popup-themed context, fades itself in
 * or out and keeps the overflow menu's button count matched to the screen size. animateVisibility
 * creates a ViewAnimator and records the target visibility in the shared visibilityListener, and
 * that listener later writes the visibility through the superclass so the overriding setVisibility
 * does not cancel the animator. onConfigurationChanged re-reads the bar height and recomputes how
 * many action items the presenter may show. The touch and hover overrides always return true, so
 * events never pass to views behind the bar.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;

public abstract class AbsActionBarView extends ViewGroup {

    /**
     * Single listener reused by every visibility animation; its finalVisibility is what
     * getAnimatedVisibility reports while an animator is set.
     */
    public final VisibilityAnimatorListener visibilityListener = new VisibilityAnimatorListener();

    public ActionMenuView menuView;

    public ActionMenuPresenter actionMenuPresenter;

    /**
     * Bar height in pixels; subclasses receive new values through setContentHeight, for example
     * after a configuration change.
     */
    public int contentHeight;

    public ViewAnimator visibilityAnim;

    /**
     * Set when the superclass rejected ACTION_DOWN, so the rest of that gesture is swallowed
     * without being forwarded.
     */
    public boolean eatingTouch;

    public boolean eatingHover;
    public final Context themedContext;

    public abstract void setContentHeight(int i);

    public AbsActionBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AbsActionBarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedValue typedValue = new TypedValue();
        // Falls back to the plain context when the theme has no actionBarPopupTheme attribute or
        // it resolves to resource id 0, so popups inherit the host theme.
        if (!context.getTheme().resolveAttribute(ThemeAttrs.actionBarPopupTheme, typedValue, true) || typedValue.resourceId == 0) {
            this.themedContext = context;
        } else {
            this.themedContext = new ContextThemeWrapper(context, typedValue.resourceId);
        }
    }

    /**
     * While a fade is running this returns the visibility the view will end at, not the current
     * one, so callers asking mid-fade get the target.
     */
    public int getAnimatedVisibility() {
        if (this.visibilityAnim != null) {
            return this.visibilityListener.finalVisibility;
        }
        return getVisibility();
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    /**
     * Visibility 0 is View.VISIBLE and fades alpha to 1; any other value fades to 0 and that value
     * is applied at the end through the listener.
     */
    public ViewAnimator animateVisibility(int visibility, long duration) {
        // Cancelling first keeps a new fade from racing an older one on the same alpha property.
        if (this.visibilityAnim != null) {
            this.visibilityAnim.cancel();
        }
        if (visibility == 0) {
            // A hidden view is made fully transparent before it is shown, so a fade-in starts at
            // alpha 0 rather than jumping to its previous alpha.
            if (getVisibility() != 0) {
                setAlpha(0.0f);
            }

            ViewAnimator animator = ViewAnimatorCompat.animate(this);
            animator.alpha(1.0f);
            animator.duration(duration);
            VisibilityAnimatorListener listener = this.visibilityListener;
            this.visibilityAnim = animator;
            this.visibilityListener.finalVisibility = visibility;
            // The animator holds its view through a reference; if that view has been collected,
            // nothing is started but the animator is still stored and returned.
            View view = animator.viewRef.get();
            if (view != null) {
                animator.start(view, listener);
            }
            return animator;
        }

        ViewAnimator animator = ViewAnimatorCompat.animate(this);
        animator.alpha(0.0f);
        animator.duration(duration);
        VisibilityAnimatorListener listener = this.visibilityListener;
        this.visibilityAnim = animator;
        this.visibilityListener.finalVisibility = visibility;
        View view = animator.viewRef.get();
        if (view != null) {
            animator.start(view, listener);
        }
        return animator;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The bar height is taken from the theme's actionBarStyle each time, because dimensions
        // can change with orientation or screen size.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(null, StyleableRes.ActionBar, ThemeAttrs.actionBarStyle, 0);
        setContentHeight(obtainStyledAttributes.getLayoutDimension(StyleableRes.ActionBar_height, 0));
        obtainStyledAttributes.recycle();
        ActionMenuPresenter presenter = this.actionMenuPresenter;
        if (presenter != null) {
            Configuration presenterConfiguration = presenter.mContext.getResources().getConfiguration();
            int screenWidthDp = presenterConfiguration.screenWidthDp;
            int screenHeightDp = presenterConfiguration.screenHeightDp;
            // Maximum number of action buttons for the current screen size
            presenter.mMaxItems = presenterConfiguration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
                    && (screenWidthDp <= 960 || screenHeightDp <= 720)
                    && (screenWidthDp <= 720 || screenHeightDp <= 960)
                    ? screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                    && (screenWidthDp <= 480 || screenHeightDp <= 640) ? screenWidthDp >= 360 ? 3 : 2 : 4 : 5;
            MenuModel menu = presenter.mMenu;
            if (menu != null) {
                // Marks the menu's items as changed so the presenter rebuilds the bar with the new
                // limit.
                menu.onItemsChanged(true);
            }
        }
    }

    // Stops forwarding hover events once the view declined the hover-enter event
    @Override
    public boolean onHoverEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // 9 is ACTION_HOVER_ENTER; each new hover sequence clears the flag, so a previous
        // rejection does not carry over.
        if (action == 9) {
            this.eatingHover = false;
        }
        if (!this.eatingHover) {
            boolean onHoverEvent = super.onHoverEvent(motionEvent);
            if (action == 9 && !onHoverEvent) {
                this.eatingHover = true;
            }
        }
        // 10 is ACTION_HOVER_EXIT and 3 is ACTION_CANCEL; both end the sequence.
        if (action == 10 || action == 3) {
            this.eatingHover = false;
        }
        return true;
    }

    // Stops forwarding touch events once the view declined the down event
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; the flag lives from one down to
        // the end of that gesture.
        if (action == 0) {
            this.eatingTouch = false;
        }
        if (!this.eatingTouch) {
            boolean onTouchEvent = super.onTouchEvent(motionEvent);
            if (action == 0 && !onTouchEvent) {
                this.eatingTouch = true;
            }
        }
        if (action == 1 || action == 3) {
            this.eatingTouch = false;
        }
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the same value again is ignored and leaves any running fade alone; a real change
        // stops the fade so it cannot later overwrite the explicit value.
        if (visibility != getVisibility()) {
            if (this.visibilityAnim != null) {
                this.visibilityAnim.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    public int measureAndGetRemainingWidth(View view, int availableWidth, int heightMeasureSpec, int minusWidth) {
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. Example: availableWidth 300, measured width
        // 120 and minusWidth 8 give 172, and the result is clamped to 0 when the child overflows.
        view.measure(View.MeasureSpec.makeMeasureSpec(availableWidth, Integer.MIN_VALUE), heightMeasureSpec);
        return Math.max(0, (availableWidth - view.getMeasuredWidth()) - minusWidth);
    }

    /**
     * y is used as the horizontal edge and x as the top of a band of height gap. The child is
     * centred vertically: gap 56 with height 40 puts its top at x + 8. With isRight it is placed
     * to the left of y.
     */
    public int layoutChildCentered(View view, int y, int x, int gap, boolean isRight) {
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        int currentX = ((gap - measuredHeight) / 2) + x;

        if (isRight) {
            view.layout(y - measuredWidth, currentX, y, currentX + measuredHeight);
        } else {
            view.layout(y, currentX, y + measuredWidth, currentX + measuredHeight);
        }

        // Signed width lets a caller add the result to its running edge whether it lays out
        // left-to-right or right-to-left.
        return isRight ? -measuredWidth : measuredWidth;
    }

    /**
     * Updates the running flag and applies visibility through the superclass, which bypasses the
     * outer setVisibility and so never cancels the animator that invoked it.
     */
    public class VisibilityAnimatorListener implements ViewBinder {

        public boolean animating = false;

        public int finalVisibility;

        @Override
        public void bindView(View view) {
            animating = true;
        }

        @Override
        public void unbindView(View view) {
            // While the flag is set, the stored animator and final visibility are left untouched.
            if (animating) {
                return;
            }
            AbsActionBarView.this.visibilityAnim = null;
            AbsActionBarView.super.setVisibility(finalVisibility);
        }

        @Override
        public void recycleView(View view) {
            // Makes the view visible and clears the flag, so a later unbindView can apply
            // finalVisibility.
            AbsActionBarView.super.setVisibility(0);
            animating = false;
        }
    }
}
