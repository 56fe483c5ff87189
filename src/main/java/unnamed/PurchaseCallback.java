package unnamed;

import com.android.billingclient.api.SkuDetails;

/**
 * Receives each subscription's store details once the billing connection is set up.
 */
public interface PurchaseCallback {
    void onSkuDetails(String sku, SkuDetails skuDetails);
}
