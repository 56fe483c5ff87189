/*
 * Hands each loaded SKU detail to the BillingActivity under the key returned by its a() method,
 * then hides the refresh-failure view. The status argument is not read. Any exception stops
 * binding of the remaining items and is printed, and when that happens the failure view is left as
 * it was.
 */
package unnamed;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.solmerex.women.homeworkout.billing.BillingActivity;

import java.util.List;
import java.util.Objects;

public final class SkuDetailsListener implements SkuDetailsCallback {

    public final BillingActivity activity;

    public SkuDetailsListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsLoaded(BillingStatus result, List list) {
        BillingActivity billingActivity = activity;
        Objects.requireNonNull(billingActivity);
        try {
            for (Object sku : list) {
                billingActivity.bindSkuDetails(((SkuDetails) sku).a(), (SkuDetails) sku);
            }
            if (billingActivity.viewFreshFail != null) {
                billingActivity.viewFreshFail.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
