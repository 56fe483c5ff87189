package unnamed;

import com.android.billingclient.api.SkuDetails;

/**
 * Told how the billing connection's setup ended and, once it is set up, each subscription's store
 * details. Setup ends the same way for every caller: on success the details are fetched and
 * purchases restored; on a failure (no store) the screen that set an error handler shows it.
 */
public interface PurchaseCallback {
    void onSkuDetails(String sku, SkuDetails skuDetails);

    default void onSuccess() {
        BillingManager2.INSTANCE.onConnected();
    }

    default void onBillingServiceDisconnected() {
        if (BillingManager2.INSTANCE.errorHandler != null) {
            BillingManager2.INSTANCE.errorHandler.onBillingError();
        }
    }
}
