package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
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

public class BillingManager2 implements BillingListener {
    public BillingErrorHandler errorHandler;
    public static final BillingListener INSTANCE = new BillingManager2();
    public m00 billingClient;
    public AppDataManager userSession;
    public PurchaseCallback purchaseCallback;
    public final List<SkuDetails> skuDetailsList = new ArrayList<>();
    public final List<String> subscriptionSkus = Arrays.asList("bfriday2020_offer_6months", "bfriday2020_offer_6months",
            "xmas_offer_6months", "xmas2020_offer_1months", "sub_monthly", "sub_6month", "newyear2021_offer_6months");

    public o00 purchasesUpdatedListener = new o00() {
        public void a(r00 result) {
            if (result.a == 0) {
                purchaseCallback.onSuccess();
            } else {
                purchaseCallback.onBillingServiceDisconnected();
            }
        }
    };

    public void launchBillingFlow(Activity activity, String sku) {
        SkuDetails skuDetails = null;
        try {
            if (!skuDetailsList.isEmpty()) {
                for (SkuDetails skuDetails1 : skuDetailsList) {
                    if (TextUtils.equals(skuDetails1.a(), sku)) {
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
                Objects.requireNonNull(errorHandler);
            } else if (!billingClient.b()) {
                Objects.requireNonNull(errorHandler);
            } else {
                p00.a params = new p00.a();
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                params.a = skuDetailsList;
                p00 billingFlowParams = params.a();
                billingClient.c(activity, billingFlowParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showPaymentError();
        }
    }

    public final x00 buildPurchaseParams(List<String> skus, String skuType) {
        ArrayList<String> skuList = new ArrayList<>(skus);
        x00 params = new x00();
        params.a = skuType;
        params.b = skuList;
        return params;
    }

    public void acknowledgePurchase(Purchase purchase) {
        if (purchase == null) {
            showPaymentError();
            return;
        }
        // a raw purchase state of 4 means pending, anything else counts as purchased
        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        int STATE_PURCHASED = 1;
        if (purchaseState == STATE_PURCHASED) {
            if (!purchase.c.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                l00 acknowledgePurchaseParams = new l00();
                acknowledgePurchaseParams.a = purchaseToken;
                AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback(this, purchase);
                billingClient.a(acknowledgePurchaseParams, acknowledgeCallback);
            }
        }
    }

    public boolean restorePurchases() {
        List<Purchase> purchaseSubList;
        try {
            if (!billingClient.b()) {
                purchaseSubList = new ArrayList<>();
            } else {
                Purchase.a subscription = billingClient.d("subs");
                if (subscription.b.a != 0) {
                    purchaseSubList = new ArrayList<>();
                } else {
                    purchaseSubList = subscription.a;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            purchaseSubList = new ArrayList<>();
        }
        if (purchaseSubList != null && !purchaseSubList.isEmpty()) {
            AppDataManager appDataManager = AppDataManager.get(MainApplication.instance);
            BillingModel billingModel = appDataManager.getBillingModel();
            billingModel.typeSubs = 1;
            try {
                billingModel.idPurchasedSub = (String) purchaseSubList.get(0).c().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            appDataManager.putString(appDataManager.billingModelKey, appDataManager.gson.toJson(billingModel));
            return true;
        }
        return false;
    }

    public boolean startConnection(PurchaseCallback purchaseCallback) {
        if (billingClient.b()) {
            return false;
        }
        this.purchaseCallback = purchaseCallback;
        billingClient.f(purchasesUpdatedListener);
        return true;
    }

    public final void sendPurchaseInfo(PurchaseInfo purchaseInfo) {
        if (userSession != null && userSession.isLoggedIn() && userSession.getUser() != null) {
            purchaseInfo.userId = userSession.getUser().id;
        }
        new WorkoutRemoteSource(MainApplication.instance);
        ApiService apiService = ApiClient.getInstance().create2();

        String authorization = EncodedStrings.get(-257225887431001L);
        try {
            authorization = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                    .replace(EncodedStrings.get(-257230182398297L), EncodedStrings.get(-257221592463705L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiService.postPurchaseInfo(authorization, new Gson().toJson(purchaseInfo))
                .compose(RxSchedulers.transformer)
                .subscribe(new Observer<ApiResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<String> stringApiResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void showPaymentError() {
        Toast.makeText(MainApplication.instance, R.string.payment_error, Toast.LENGTH_LONG).show();
    }
}
