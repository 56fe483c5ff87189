/*
 * Shows the list selection in the owner's popup again whenever the spinner reports a real selected
 * item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final SpinnerOwner owner;

    public SpinnerSelectionListener(SpinnerOwner owner) {
        super();
        this.owner = owner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SpinnerOwner owner = this.owner;
        // -1 is AdapterView.INVALID_POSITION. When there is no popup, there is nothing to update.
        if (position != -1) {
            if (owner.popup != null) {
                owner.popup.setListSelectionHidden(false);
            }
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

}
