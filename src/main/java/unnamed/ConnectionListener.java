package unnamed;

import com.android.billingclient.api.SkuDetails;

/**
 * The application's billing connection callback: at start nothing shows prices, the details stay
 * cached in BillingManager2.skuDetailsList for the subscription screen.
 */
public final class ConnectionListener implements PurchaseCallback {
    @Override
    public void onSkuDetails(String sku, SkuDetails skuDetails) {
    }
}
