/*
 * Wraps the Play Billing client as a shared singleton for selling subscriptions. startConnection
 * stores the caller's PurchaseCallback and connects, and the setup listener then reports success
 * or failure to that callback. onConnected caches SkuDetails for the fixed subscription SKU list
 * and restores owned subscriptions into the stored BillingModel. launchBillingFlow only finds a
 * product after that query has filled skuDetailsList. acknowledgePurchase and sendPurchaseInfo
 * handle a finished purchase, and errors reach the user through a toast or errorHandler.
 */
package unnamed;

import retrofit2.Response;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.billing.model.BillingModel;
import com.solmerex.women.homeworkout.billing.model.PurchaseInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.idik.lib.cipher.so.CipherClient;

public class BillingManager2 {
    public BillingErrorHandler errorHandler;
    /**
     * Eagerly created singleton. billingClient, userSession and errorHandler start null and must
     * be assigned before use, because most methods dereference billingClient without a check.
     */
    public static final BillingManager2 INSTANCE = new BillingManager2();
    public BillingClient billingClient;
    public AppDataManager userSession;
    public PurchaseCallback purchaseCallback;
    /**
     * Filled only by the SKU details query in onConnected, which replaces its contents with each
     * successful response; launchBillingFlow searches it by SKU id.
     */
    public final List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Product ids sent to the subscription details query. A SKU not listed here never enters
     * skuDetailsList, so launchBillingFlow cannot buy it.
     */
    public final List<String> subscriptionSkus = Arrays.asList("bfriday2020_offer_6months", "bfriday2020_offer_6months",
            "xmas_offer_6months", "xmas2020_offer_1months", "sub_monthly", "sub_6month", "newyear2021_offer_6months");

    /**
     * Setup listener passed to billingClient.startConnection. It receives only setup-finished and
     * disconnect events, not purchase updates.
     */
    public BillingClientStateListener purchasesUpdatedListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // Response code 0 is BillingResponseCode.OK. purchaseCallback is used without a null
            // check, so startConnection must set it before connecting.
            if (result.getResponseCode() == 0) {
                purchaseCallback.onSuccess();
            } else {
                purchaseCallback.onBillingServiceDisconnected();
            }
        }

        // A later loss of connection is ignored here; isReady then returns false, which
        // launchBillingFlow and restorePurchases both check.
        @Override
        public void onBillingServiceDisconnected() {
        }
    };

    /** Once connected: the subscriptions' details are fetched for the screen, purchases restored. */
    public void onConnected() {
        billingClient.querySkuDetailsAsync(buildPurchaseParams(subscriptionSkus, BillingClient.SkuType.SUBS),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                        // On a failed query or a null list, the previous cache is kept.
                        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
                            return;
                        }
                        // The cache is cleared and refilled so it matches the latest response.
                        // Each product is also passed to the callback, if one is set.
                        skuDetailsList.clear();
                        skuDetailsList.addAll(list);
                        for (SkuDetails skuDetails : list) {
                            if (purchaseCallback != null) {
                                purchaseCallback.onSkuDetails(skuDetails.getSku(), skuDetails);
                            }
                        }
                    }
                });
        // Runs right after the async query is issued, so restoring does not wait for SKU details.
        restorePurchases();
    }

    /**
     * Example: for sku "sub_monthly", if skuDetailsList is still empty or lacks that id, the
     * payment-error toast is shown and nothing else happens.
     */
    public void launchBillingFlow(Activity activity, String sku) {
        SkuDetails skuDetails = null;
        try {
            if (!skuDetailsList.isEmpty()) {
                for (SkuDetails skuDetails1 : skuDetailsList) {
                    if (TextUtils.equals(skuDetails1.getSku(), sku)) {
                        skuDetails = skuDetails1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (skuDetails == null) {
            showPaymentError();
            return;
        }
        try {
            boolean isInstalled = false;

            // If any installed app's package name is in SubscriptionPackages.packageNames, the
            // purchase is refused through errorHandler. A failed scan is swallowed, which leaves
            // isInstalled false so the purchase goes ahead.
            final List<String> packageNames = SubscriptionPackages.packageNames;
            try {
                for (ApplicationInfo packageInfo : activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                    if (packageNames.contains(packageInfo.packageName)) {
                        isInstalled = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isInstalled) {
                errorHandler.onBillingError();
            } else if (!billingClient.isReady()) {
                errorHandler.onBillingError();
            } else {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        } catch (Exception e) {
            // Any failure while checking or launching, including a null errorHandler, ends in the
            // payment-error toast and is not rethrown.
            e.printStackTrace();
            showPaymentError();
        }
    }

    /**
     * Copies the SKU ids into a new ArrayList, then builds query params for the given SKU type.
     */
    public final SkuDetailsParams buildPurchaseParams(List<String> skus, String skuType) {
        ArrayList<String> skuList = new ArrayList<>(skus);
        return SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build();
    }

    public void acknowledgePurchase(Purchase purchase) {
        if (purchase == null) {
            showPaymentError();
            return;
        }
        // a raw purchase state of 4 means pending, anything else counts as purchased
        int purchaseState = purchase.getPurchaseState();
        // Only state 1 proceeds. Any other state, or a purchase that is already acknowledged, is
        // left as it is and nobody is notified.
        int STATE_PURCHASED = 1;
        if (purchaseState == STATE_PURCHASED) {
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                // A missing token throws an unchecked exception to the caller; no toast is shown.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                // The result arrives asynchronously in AcknowledgeCallback, which receives this
                // manager and the purchase.
                AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback(this, purchase);
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeCallback);
            }
        }
    }

    /**
     * Synchronously queries owned subscriptions. If there is at least one, it is recorded in the
     * persisted BillingModel and true is returned. A client that is not ready, a non-zero response
     * or any exception each gives an empty list and false, and false leaves a previously stored
     * subscription in place.
     */
    public boolean restorePurchases() {
        List<Purchase> purchaseSubList;
        try {
            if (!billingClient.isReady()) {
                purchaseSubList = new ArrayList<>();
            } else {
                Purchase.PurchasesResult subscription = billingClient.queryPurchases("subs");
                if (subscription.getResponseCode() != 0) {
                    purchaseSubList = new ArrayList<>();
                } else {
                    purchaseSubList = subscription.getPurchasesList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            purchaseSubList = new ArrayList<>();
        }
        if (purchaseSubList != null && !purchaseSubList.isEmpty()) {
            AppDataManager appDataManager = AppDataManager.getInstance(MainApplication.instance);
            BillingModel billingModel = appDataManager.getBillingModel();
            // typeSubs is set before the SKU is read, so the model is saved as subscribed even if
            // that read fails. With several purchases, only the first SKU of the first purchase is
            // stored.
            billingModel.typeSubs = 1;
            try {
                billingModel.idPurchasedSub = purchaseSubList.get(0).getSkus().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saved as JSON under billingModelKey, replacing the previously stored model.
            appDataManager.putString(appDataManager.billingModelKey, appDataManager.gson.toJson(billingModel));
            return true;
        }
        return false;
    }

    /**
     * When already connected, returns false and keeps the old callback. Otherwise the callback is
     * stored before connecting, because the setup listener calls it as soon as setup finishes.
     */
    public boolean startConnection(PurchaseCallback purchaseCallback) {
        if (billingClient.isReady()) {
            return false;
        }
        this.purchaseCallback = purchaseCallback;
        billingClient.startConnection(purchasesUpdatedListener);
        return true;
    }

    /**
     * Posts purchase details to the backend once. The logged-in user's id is attached only when
     * both a session and a user exist. The empty observer ignores the response and any error.
     */
    public final void sendPurchaseInfo(PurchaseInfo purchaseInfo) {
        if (userSession != null && userSession.isLoggedIn() && userSession.getUser() != null) {
            purchaseInfo.userId = userSession.getUser().id;
        }
        new WorkoutRemoteSource(MainApplication.instance);
        ApiService apiService = ApiClient.getInstance().create2();

        // Fallback header value, used if building the encoded value below throws.
        String authorization = StringDecoder.decode(-257225887431001L);
        try {
            // The header is the Base64 form of CipherClient.swt(), with one decoded substring
            // replaced by another.
            authorization = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                    .replace(StringDecoder.decode(-257230182398297L), StringDecoder.decode(-257221592463705L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiService.postPurchaseInfo(authorization, new Gson().toJson(purchaseInfo))
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<String> stringApiResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the application context, so it works without an activity, for example from the SKU
     * lookup or the null-purchase check.
     */
    public final void showPaymentError() {
        Toast.makeText(MainApplication.instance, R.string.payment_error, Toast.LENGTH_LONG).show();
    }
}
