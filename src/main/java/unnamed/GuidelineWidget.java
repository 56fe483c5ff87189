/*
 * Holds guide settings on a widget group (offsets, anchors, biases, percents, margins, types,
 * orientation and guide mode) and carries them through constraint updates and copies.
 * updateConstraints runs the base update first. It then checks the stored anchors for null,
 * depending on orientation, and finally clears forceLayout. copyFrom runs the base copy and then
 * copies every field declared here except the anchor list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class GuidelineWidget extends WidgetGroupLayout {
    public int beginOffset = -1;
    public int endOffset = -1;
    public int beginAnchor = -1;
    public int endAnchor = -1;
    public int leftAnchor = -1;
    public int rightAnchor = -1;
    public float horizontalBias = 0.5F;
    public float verticalBias = 0.5F;

    public float beginPercent = 0.5F;
    public float endPercent = 0.5F;
    public float leftBias = 0.5F;
    public float rightBias = 0.5F;

    public int leftMargin = 0;
    public int rightMargin = 0;

    public int beginType = 2;
    public int endType = 2;

    public int orientation = 0;
    public int guideBegin = -1;
    public int guideMode = 0;
    /**
     * copyFrom does not copy this list, so a copy keeps its own.
     */
    public ArrayList<Anchor> anchors = new ArrayList<Anchor>();

    public class Anchor {
    }

    @Override
    public void updateConstraints(ConstraintSystem system, boolean constrainedVertical) {
        super.updateConstraints(system, constrainedVertical);
        // When a parent is set, it must be a ConstraintLayoutHelper, or the cast throws
        // ClassCastException.
        ConstraintWidget parentWidget = parent;
        if (parentWidget != null) {
            boolean constrainedBegin = ((ConstraintLayoutHelper) parentWidget).constrainedBegin;
        }

        // Orientations 1 and 3 check every anchor for null, while 0 checks only the first one. Any
        // other orientation skips the checks.
        switch (orientation) {
            case 0:
                if (anchors.size() > 0) {
                    Objects.requireNonNull(anchors.get(0));
                }
                break;
            case 1:
                int anchorCount = anchors.size();
                for (int index = 0; index < anchorCount; index++) {
                    Anchor anchor = anchors.get(index);
                    int lastIndex = anchorCount - 1;
                    Objects.requireNonNull(anchor);
                }
                break;
            case 3:
                int anchorCount3 = anchors.size();
                for (int index = 0; index < anchorCount3; index++) {
                    Anchor anchor = anchors.get(index);
                    int lastIndex = anchorCount3 - 1;
                    Objects.requireNonNull(anchor);
                }
                break;
        }
        // Cleared only after the base update and the checks succeed, so a null anchor leaves it
        // unchanged.
        forceLayout = false;
    }

    @Override
    public void copyFrom(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> mAlreadyCopied) {
        super.copyFrom(src, mAlreadyCopied);
        // src must be a GuidelineWidget, or this cast throws after the base copy has already run.
        GuidelineWidget anchor = (GuidelineWidget) src;
        beginOffset = anchor.beginOffset;
        endOffset = anchor.endOffset;
        beginAnchor = anchor.beginAnchor;
        endAnchor = anchor.endAnchor;
        leftAnchor = anchor.leftAnchor;
        rightAnchor = anchor.rightAnchor;
        horizontalBias = anchor.horizontalBias;
        verticalBias = anchor.verticalBias;
        beginPercent = anchor.beginPercent;
        endPercent = anchor.endPercent;
        leftBias = anchor.leftBias;
        rightBias = anchor.rightBias;
        leftMargin = anchor.leftMargin;
        rightMargin = anchor.rightMargin;
        beginType = anchor.beginType;
        endType = anchor.endType;
        orientation = anchor.orientation;
        guideBegin = anchor.guideBegin;
        guideMode = anchor.guideMode;
    }

}
