/*
 * A widget container that, on each layout pass, marks every non-null widget among its first
 * widgetCount entries as invalidated.
 */
package unnamed;

public class WidgetGroupLayout extends WidgetContainerBase {

    public boolean needsCallback = false;

    public void markChildrenInvalid() {
        for (int i = 0; i < widgetCount; i++) {
            WidgetBase widget = widgets[i];
            if (widget != null) {
                widget.invalidated = true;
            }
        }
    }

    @Override
    public void onLayoutPass(ConstraintLayoutHelper ch) {
        markChildrenInvalid();
    }
}
