/*
 * Drives the subscription screen with no store connected, then feeds a paid purchase through the
 * purchase listener over a test-only BillingClient and a local stub server. The test subscribes
 * itself to EventBus to record the last event type, the stub store records the acknowledged token
 * and the server collects uploaded purchases. Together they show the purchase acknowledged, saved
 * in the billing model, announced and uploaded. The subscription recorded there then lets a
 * premium class start without the unlock overlay.
 */
package com.solmerex.women.homeworkout.billing;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.JsonObject;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.BillingManager2;
import unnamed.EventMessage;
import unnamed.PurchasesListener;

/** The subscription screen and the purchase path on the real billing library (no store here). */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    StubServer server;
    int lastEvent;

    @Before
    public void setUp() {
        // Clearing the shared API client keeps one built for an earlier test's application or
        // server from carrying over.
        ApiClient.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        LocalServer.stop(server);
        // Only the purchase test registers, so the check keeps tear-down from unregistering a
        // subscriber that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(EventMessage event) {
        // With EventBus's default posting mode the handler runs on the posting thread, so a post
        // made during onPurchasesUpdated is recorded before the assertions read it.
        lastEvent = event.type;
    }

    @Test
    public void anUnpaidUserSeesTheNotReadyStateAndThePaymentError() {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();
        // Runs the work the screen posted during setup, so its views and the first toast are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();

        // no store answers, so no prices: the progress stays, the continue is blocked, and the user
        // is told at once that billing could not be set up
        assertEquals(View.VISIBLE, activity.progressLoadSub.getVisibility());
        assertEquals(View.VISIBLE, activity.viewFreshFail.getVisibility());
        assertEquals(activity.getString(R.string.payment_error), ShadowToast.getTextOfLatestToast());
        // Continue with no prices loaded shows a second toast, two in all with the setup one, and
        // records no subscription, so typeSubs stays 0.
        activity.findViewById(R.id.bt_continue).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, AppDataManager.getInstance(activity).getBillingModel().typeSubs);
    }

    @Test
    public void aPaidPurchaseIsAcknowledgedRecordedAndUnlocksPremiumClasses() throws Exception {
        serverUp();
        EventBus.getDefault().register(this);
        BillingManager2 manager = BillingManager2.INSTANCE;
        PaidStoreClient store = new PaidStoreClient();
        // Replacing the manager's client routes acknowledgement to the stub, which answers at
        // once, so the listener's whole path runs inside the call below.
        manager.billingClient = store;
        // The purchase is unacknowledged and carries token-1, which the stub and the server upload
        // are then checked for.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.solmerex.women.burnfat.homeworkout\","
                + "\"productId\":\"sub_monthly\",\"purchaseTime\":1765000000000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}", "signature");

        // Called directly with an OK result, as the billing library reports a finished purchase.
        new PurchasesListener(manager).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));

        assertEquals("token-1", store.acknowledgedToken);
        assertEquals(1, AppDataManager.getInstance(RuntimeEnvironment.getApplication()).getBillingModel().typeSubs);
        assertEquals(16, lastEvent);
        List<JsonObject> purchases = server.purchases;
        // The upload reaches the stub server off the test thread, so the list is polled until it
        // fills before its size and content are checked.
        await(() -> !purchases.isEmpty());
        assertEquals(1, purchases.size());
        assertTrue(purchases.get(0).toString().contains("token-1"));

        ClassOverall overall = new ClassOverall();
        overall.id = "fullbody_beginner";
        overall.workoutId = "group_full_body";
        overall.name = "Full body beginner";
        overall.totalDay = 3;
        overall.totalExercice = 7;
        // Marked premium so that, without the subscription recorded above, starting it would show
        // the unlock overlay.
        overall.isPremium = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("key_data_class", overall);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the button state and join label the screen needs before start is clicked.
        detail.updateButtonState(4, detail.getString(R.string.all_join));
        detail.viewStart.performClick();
        assertNotEquals(View.VISIBLE, detail.viewUnlockClass.getVisibility());
    }

    void serverUp() throws Exception {
        server = LocalServer.start();
    }

    /** Test-only store: connected, and it confirms every acknowledgement. */
    static final class PaidStoreClient extends BillingClient {
        /**
         * Token of the last acknowledgement; it stays null until acknowledgePurchase runs.
         */
        String acknowledgedToken;

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledgedToken = params.getPurchaseToken();
            // The listener is called synchronously with OK, so whatever the purchase path does
            // after acknowledging happens before onPurchasesUpdated returns.
            listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build());
        }

        @Override
        public boolean isReady() {
            // Reporting ready and connected lets the manager use the client without
            // startConnection, which here does nothing.
            return true;
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            // An OK result with an empty list, so a query finds no purchase already owned.
            return new Purchase.PurchasesResult(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
                    Collections.<Purchase>emptyList());
        }

        /**
         * The remaining overrides do nothing and never call their listeners, so a path that waits
         * on one of them would not complete here.
         */
        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
        }
    }
}
