/*
 * Handles the billing library's purchase updates: each purchased item is acknowledged through the
 * manager and written into the stored BillingModel, and one event follows if any item was
 * purchased.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.billing.model.BillingModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Store answers to a purchase flow: a bought subscription is acknowledged (and then recorded on the
 * server), stored as the premium state, and announced with event 16.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {
    public final BillingManager2 manager;

    public PurchasesListener(BillingManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        // A cancel by the user ends quietly, with no error shown.
        if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            return;
        }
        // Any other non-OK code, or an OK with a null list, shows the payment error.
        if (code != BillingClient.BillingResponseCode.OK || purchases == null) {
            manager.showPaymentError();
            return;
        }
        boolean bought = false;
        for (Purchase purchase : purchases) {
            // Items in any state but PURCHASED, such as pending ones, are skipped.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            manager.acknowledgePurchase(purchase);
            AppDataManager appDataManager = AppDataManager.getInstance(MainApplication.instance);
            BillingModel billingModel = appDataManager.getBillingModel();
            billingModel.typeSubs = 1;
            // Only the first SKU of a purchase is recorded; with none, the earlier id stays.
            if (!purchase.getSkus().isEmpty()) {
                billingModel.idPurchasedSub = purchase.getSkus().get(0);
            }
            appDataManager.putString(appDataManager.billingModelKey, appDataManager.gson.toJson(billingModel));
            bought = true;
        }
        // One event for the whole update, however many items were bought; none when nothing was.
        if (bought) {
            EventBus.getDefault().post(new EventMessage(16));
        }
    }
}
