/*
 * Drives measurement of constraint-layout widgets. measure copies a widget's sizing behaviour and
 * size into one reused MeasureState, hands it to the layout's measurer, and writes the resulting
 * size and baseline back. collectMatchConstraintWidgets gathers the children that stretch to their
 * constraints in either direction. setLayoutBounds sets the layout's size for a pass and lays out
 * its children. Because the same MeasureState serves every call, its values hold only until the
 * next measure.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class MatchConstraintMeasurer {
    public final ArrayList<ConstraintWidget> flaggedChildren = new ArrayList<>();
    public ConstraintLayoutHelper layout;
    public MeasureState state = new MeasureState();

    public MatchConstraintMeasurer(ConstraintLayoutHelper constraintLayout) {
        layout = constraintLayout;
    }

    /**
     * Returns the measurer's measuredFlag, which is cleared first so a true left by a previous
     * widget cannot carry over.
     */
    public final boolean measure(LayoutMeasurer layoutMeasurer, ConstraintWidget widget, int pass) {
        ConstraintWidget.DimensionBehaviour fixed = ConstraintWidget.DimensionBehaviour.FIXED;
        state.horizontalBehavior = widget.getHorizontalDimensionBehaviour();
        state.verticalBehavior = widget.getVerticalDimensionBehaviour();
        state.width = widget.getWidth();
        state.height = widget.getHeight();
        state.measuredFlag = false;
        state.pass = pass;

        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean isDimensionRatioHorizontalMatch = (state.horizontalBehavior == matchConstraint);
        boolean isDimensionRatioVerticalMatch = (state.verticalBehavior == matchConstraint);
        boolean horizontalUseRatio = isDimensionRatioHorizontalMatch && widget.dimensionRatio > 0;
        boolean verticalUseRatio = isDimensionRatioVerticalMatch && widget.dimensionRatio > 0;
        // A match-constraint dimension with a positive ratio and resolved default 4 is reported to
        // the measurer as FIXED, carrying the widget's current width or height.
        if (horizontalUseRatio && widget.mResolvedMatchConstraintDefault[0] == 4) {
            state.horizontalBehavior = fixed;
        }
        if (verticalUseRatio && widget.mResolvedMatchConstraintDefault[1] == 4) {
            state.verticalBehavior = fixed;
        }

        ((ConstraintLayout.b) layoutMeasurer).b(widget, state);

        // Only size and baseline are copied back, not position.
        widget.setWidth(state.width);
        widget.setHeight(state.height);
        widget.hasBaseline = state.hasBaseline;
        widget.setBaselineDistance(state.baselineDistance);

        // Resetting pass to 0 leaves the shared state neutral between calls.
        state.pass = 0;
        return state.measuredFlag;
    }

    /**
     * Saves the layout's minimum width and height and restores them after the new size is
     * assigned, so the call leaves them unchanged. A width or height below the layout's current
     * minimum field is raised to it. Then the pass number is stored and the children are laid out.
     */
    public final void setLayoutBounds(ConstraintLayoutHelper layout, int pass, int width, int height) {
        int originalMinWidth = layout.minWidth;
        int originalMinHeight = layout.minHeight;
        layout.setMinWidth(0);
        layout.setMinHeight(0);
        layout.width = width;
        if (width < layout.minWidth) {
            layout.width = layout.minWidth;
        }
        layout.height = height;
        if (height < layout.minHeight) {
            layout.height = layout.minHeight;
        }
        layout.setMinWidth(originalMinWidth);
        layout.setMinHeight(originalMinHeight);
        this.layout.layoutPass = pass;
        this.layout.layoutChildren();
    }

    /**
     * Rebuilds flaggedChildren from scratch on each call, in child order, then has the layout
     * update its hierarchy.
     */
    public void collectMatchConstraintWidgets(ConstraintLayoutHelper layout) {
        flaggedChildren.clear();
        final int size = layout.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = layout.children.get(i);
            ConstraintWidget.DimensionBehaviour horizontal = widget.getHorizontalDimensionBehaviour();
            ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
            if (horizontal == matchConstraint
                    || widget.getVerticalDimensionBehaviour() == matchConstraint) {
                flaggedChildren.add(widget);
            }
        }
        layout.updateHierarchy();
    }

    /**
     * Input and output of one measure call: behaviours, size and pass go in; size, baseline and
     * measuredFlag come back.
     */
    public static class MeasureState {
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;
        public boolean hasBaseline;
        public boolean measuredFlag;
        public int width;
        public int height;
        public int x;
        public int y;
        public int baselineDistance;
        public int pass;
    }

    public interface LayoutMeasurer {}
}
