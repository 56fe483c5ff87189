package unnamed;

public class HelperLayout extends WidgetGroupLayout {


    @Override
    public void applyLayout(ConstraintSystem layoutSystem, boolean solve) {
        // The parent runs first, so the centering below overrides anything it set on the first
        // widget.
        super.applyLayout(layoutSystem, solve);

        // Only the first widget is handled. It is pinned to all four edges with zero margins and
        // 0.5 biases.
        if (widgetCount > 0) {
            ConstraintWidget widget = widgets[0];
            // reset the first widget before centering it
            widget.reset();
            widget.verticalBias = 0.5f;
            widget.horizontalBias = 0.5f;
            // in X, connect it to this layout
            widget.connect(ConstraintAnchor.AnchorType.LEFT, this, ConstraintAnchor.AnchorType.LEFT, 0);
            widget.connect(ConstraintAnchor.AnchorType.RIGHT, this, ConstraintAnchor.AnchorType.RIGHT, 0);
            // in Y, connect it to this layout
            widget.connect(ConstraintAnchor.AnchorType.TOP, this, ConstraintAnchor.AnchorType.TOP, 0);
            widget.connect(ConstraintAnchor.AnchorType.BOTTOM, this, ConstraintAnchor.AnchorType.BOTTOM, 0);
        }

    }


}
