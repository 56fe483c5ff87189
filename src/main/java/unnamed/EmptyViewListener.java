/*
 * View animator listener whose bind and recycle callbacks leave the view untouched.
 */
package unnamed;

import android.view.View;

public class EmptyViewListener implements ViewAnimatorListener {
    @Override
    public void bindView(View view) {

    }

    @Override
    public void recycleView(View view) {

    }
}
