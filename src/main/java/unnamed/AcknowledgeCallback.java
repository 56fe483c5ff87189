/*
 * Receives Play Billing's acknowledgement result for one purchase. Only an OK response continues.
 * The purchase's fields are then copied into a PurchaseInfo and handed to
 * BillingManager2.sendPurchaseInfo.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.solmerex.women.homeworkout.billing.model.PurchaseInfo;

/**
 * After the store confirms the acknowledgement, the purchase is recorded on the server.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final BillingManager2 manager;
    public final Purchase purchase;

    public AcknowledgeCallback(BillingManager2 manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any other response code, such as an error or a disconnected service, ends here and sends
        // nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        PurchaseInfo purchaseInfo = new PurchaseInfo();
        purchaseInfo.packageName = purchase.getPackageName();
        // getSkus may list several products; only the first is recorded, and null when the list is
        // empty.
        purchaseInfo.sku = purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
        purchaseInfo.orderId = purchase.getOrderId();
        // Milliseconds since the epoch, as Play Billing reports it.
        purchaseInfo.purchaseTime = purchase.getPurchaseTime();
        purchaseInfo.purchaseState = purchase.getPurchaseState();
        purchaseInfo.purchaseToken = purchase.getPurchaseToken();
        purchaseInfo.signature = purchase.getSignature();
        manager.sendPurchaseInfo(purchaseInfo);
    }
}
