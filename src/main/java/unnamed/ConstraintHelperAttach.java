/*
 * A constraint helper view that forwards its own visibility and elevation to the views it
 * references in a parent ConstraintLayout. readAttributes records which of the two attributes the
 * XML sets. onAttachedToWindow then copies the visibility to each referenced child and adds the
 * elevation to its translationZ. Later setVisibility or setElevation calls refresh the referenced
 * views through updateReferencedViews. Nothing is forwarded unless the parent is a
 * ConstraintLayout.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperAttach extends ConstraintHelperBase {
    /**
     * Set when the elevation attribute appears in the XML, and enables adding this view's
     * elevation to referenced children.
     */
    public boolean useViewMeasure;
    /**
     * Set when android:visibility appears in the XML, and enables copying this view's visibility
     * to referenced children.
     */
    public boolean useVisibility;

    protected ConstraintHelperAttach() {
        super(null);
    }

    public void onLayoutChanged() {
    }

    @Override
    public void applyToLayout(ConstraintLayout constraintLayout) {
        updateReferencedViews(constraintLayout);
    }

    @Override
    public void readAttributes(AttributeSet attributeSet) {
        super.readAttributes(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ConstraintStyleable.ConstraintLayout_Layout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == ConstraintStyleable.ConstraintLayout_Layout_android_visibility) {
                    useVisibility = true;
                } else if (index == ConstraintStyleable.ConstraintLayout_Layout_android_elevation) {
                    useViewMeasure = true;
                }
            }
            // Only indices present in the XML are visited, so attributes left unset keep their
            // flags false. The TypedArray is recycled once reading is done.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useVisibility || useViewMeasure) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.referencedCount; i++) {
                    View child = constraintLayout.getViewById(this.referencedIds[i]);
                    if (child != null) {
                        if (useVisibility) {
                            child.setVisibility(visibility);
                        }
                        // Elevation is added to the child's current translationZ, so a helper at
                        // elevation 4 over a child at translationZ 2 leaves the child at 6. Zero
                        // or negative elevation is skipped.
                        if (useViewMeasure && elevation > 0.0f) {
                            child.setTranslationZ(child.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            updateReferencedViews((ConstraintLayout) parent);
        }
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            updateReferencedViews((ConstraintLayout) parent);
        }
    }
}
