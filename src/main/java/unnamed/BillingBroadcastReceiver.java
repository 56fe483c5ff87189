/*
 * Turns each received broadcast into a billing result and a purchase list, both read from the
 * intent by the billing library's helpers, and passes them to the listener given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.List;

public final class BillingBroadcastReceiver extends BroadcastReceiver {
    public final BillingManager manager;
    public final PurchasesListener listener;

    public boolean registered;

    public BillingBroadcastReceiver(BillingManager manager, PurchasesListener purchasesListener) {
        this.manager = manager;
        this.listener = purchasesListener;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        BillingResult billingResult = zzb.zzh(intent, "BillingBroadcastManager");
        List list = zzb.zzl(intent.getExtras());
        // The list reaches the listener as the helper returned it, with no filtering.
        listener.onPurchasesUpdated(billingResult, list);
    }
}
