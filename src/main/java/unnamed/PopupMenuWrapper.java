/*
 * Builds a popup menu anchored to a view: a MenuBuilder holds the items and a MenuPopupHelper
 * shows them, with the wrapper passing itself to PopupMenuCallback and PopupDismissListener so
 * events reach its fields.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class PopupMenuWrapper {

    public final View anchorView;
    public final MenuBuilder menuBuilder;
    public final MenuPopupHelper menuPopupHelper;
    public final Context context;

    public PopupMenuWrapper(Context context, View anchorView) {
        int styleAttrId = AttrIds.popupMenuStyle;
        // Zero gives no fallback style resource, so styling comes from the popupMenuStyle theme
        // attribute alone.
        int defStyleRes = 0;

        this.context = context;
        this.anchorView = anchorView;

        // Initialize menu builder
        menuBuilder = new MenuBuilder(context);
        menuBuilder.setCallback(new PopupMenuCallback(this));
        // Initialize menu helper
        menuPopupHelper = new MenuPopupHelper(context,
                menuBuilder,
                anchorView,
                false,
                styleAttrId,
                defStyleRes);
        menuPopupHelper.dropDownGravity = Gravity.NO_GRAVITY;
        menuPopupHelper.onDismissListener = new PopupDismissListener(this);
    }

}
