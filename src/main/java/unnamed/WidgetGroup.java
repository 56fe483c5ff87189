/*
 * Holds child widgets and passes solver work down to them. reset empties the child list before the
 * widget's own reset, and addToSystem registers the group first, then each child in list order.
 */
package unnamed;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {

    //    保存所有的子控件
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public WidgetGroup() {

    }

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    @Override
    public void addToSystem(LinearSystem system) {
        super.addToSystem(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.addToSystem(system);
        }
    }

    public void updateAll() {
        // Recurses into nested groups only; plain child widgets are visited, but nothing is done
        // to them.
        if (children == null) {
            return;
        }
        int childrenCount = children.size();
        for (int i = 0; i < childrenCount; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetGroup) {
                ((WidgetGroup) widget).updateAll();
            }
        }
    }

}
