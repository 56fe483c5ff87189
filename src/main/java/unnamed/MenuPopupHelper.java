package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows a menu in a popup anchored to a view. Screens at least as wide as the cascading
 * menu minimum get a wide popup, others a narrow one.
 */
public class MenuPopupHelper {
    public final int mPopupStyleAttr;
    public final int mPopupStyleRes;
    public final Context mContext;
    public final MenuBuilder mMenu;
    public final boolean mOverflowOnly;
    public View mAnchorView;
    public MenuPopup mPopup;
    public PopupWindow.OnDismissListener mDismissListener;
    public MenuPresenterHost.MenuPresenterCallback mPresenterCallback;

    /**
     * Gravity and force-show-icon are read only in getPopup, so changing them affects only a popup
     * built afterwards.
     */
    public int mDropDownGravity = Gravity.START;
    public boolean mForceShowIcon;

    /**
     * Dismissal clears mPopup, so the next getPopup builds a fresh popup with the current
     * settings.
     */
    public final PopupWindow.OnDismissListener mInternalOnDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onPopupDismissed();
                }
            };


    /**
     * Creates a helper for the given menu and anchor view.
     */
    public MenuPopupHelper(Context context, MenuBuilder menu,
                           View anchorView, boolean overflowOnly, int popupStyleAttr,
                           int popupStyleRes) {
        mContext = context;
        mMenu = menu;
        mAnchorView = anchorView;
        mOverflowOnly = overflowOnly;
        mPopupStyleAttr = popupStyleAttr;
        mPopupStyleRes = popupStyleRes;
    }

    /**
     * Return whether the menu popup is showing.
     */
    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    /**
     * Handle dismissal of the popup menu.
     */
    public void onPopupDismissed() {
        // Cleared before the listener runs, so isShowing is already false inside the callback.
        mPopup = null;
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    /**
     * Set the presenter callback on the popup.  Will propagate if the popup
     * already exists, otherwise will be set when popup is created.
     */
    public void setCallback(MenuPresenterHost.MenuPresenterCallback cb) {
        this.mPresenterCallback = cb;
        if (mPopup != null) {
            mPopup.setCallback(cb);
        }
    }

    /**
     * Tries to show the popup menu anchored to the view specified in the constructor.
     *
     * @return {@code true} if the popup is showing, or {@code false} if there is no
     * anchor view.
     */
    public boolean tryShow() {
        if (isShowing()) {
            return true;
        }

        if (mAnchorView == null) {
            return false;
        }

        // With no offsets and no title, the popup takes its default position.
        showPopup(0, 0, false, false);
        return true;
    }

    /**
     * Creates the popup for this helper. If it's already been created, does nothing.
     */
    public MenuPopup getPopup() {
        if (mPopup == null) {
            final Display display =
                    ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
            final Point displaySize = new Point();
            display.getRealSize(displaySize);
            // The smaller side of the real display size keeps the choice the same in either
            // orientation; 1080x2340 gives 1080.
            final int smallestWidth = Math.min(displaySize.x, displaySize.y);
            final boolean isTablet = smallestWidth >= mContext.getResources().getDimensionPixelSize(
                    Dimens.abc_cascading_menus_min_smallest_width);
            final MenuPopup popup;
            if (isTablet) {
                popup = new WidePopup(
                        mContext,
                        mAnchorView,
                        mPopupStyleAttr,
                        mPopupStyleRes,
                        mOverflowOnly);
            } else {
                popup = new NarrowPopup(
                        mContext,
                        mMenu,
                        mAnchorView,
                        mPopupStyleAttr,
                        mPopupStyleRes,
                        mOverflowOnly);
            }
            // The popup is fully configured before it is stored in mPopup.
            popup.setMenu(mMenu);
            popup.setOnDismissListener(mInternalOnDismissListener);
            popup.setAnchorView(mAnchorView);
            popup.setCallback(mPresenterCallback);
            popup.setForceShowIcon(mForceShowIcon);
            popup.setGravity(mDropDownGravity);
            mPopup = popup;
        }
        return mPopup;
    }

    /**
     * Shows the popup, optionally at the given x,y offsets relative to the anchor view.
     *
     * @param x          The x offset for the popup, relative to the anchor view.
     * @param y          The y offset for the popup, relative to the anchor view.
     * @param useOffsets Whether to apply the x/y offsets and epicenter bounds.
     * @param showTitle  Whether the popup shows its title.
     */
    public final void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        final MenuPopup popup = getPopup();
        popup.setShowTitle(showTitle);

        // Offsets and epicenter bounds are set only when useOffsets is true.
        if (useOffsets) {
            // reads the counter so ViewStyleHelper is initialized
            AtomicInteger idCounter = ViewStyleHelper.idCounter;
            // A right-aligned gravity moves the popup left by the anchor width.
            if ((Gravity.getAbsoluteGravity(mDropDownGravity,
                    ViewStyleHelper.LayoutDirection.from(mAnchorView))
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                // START and END are resolved against the anchor's layout direction first, so START
                // counts as right in RTL. Both the offset and the epicenter use the shifted x.
                x -= mAnchorView.getWidth();
            }

            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);

            final float density = mContext.getResources().getDisplayMetrics().density;
            // Half of 48dp in pixels, truncated. Density 2.0 gives 48, a 96px square centred on
            // (x, y); density 1.5 gives 36.
            final int halfSize = (int) (density * 48.0F / 2.0F);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize,
                    x + halfSize, y + halfSize);
        }
        popup.show();
    }

}
