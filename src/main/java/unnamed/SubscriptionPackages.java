/*
 * Constant list of purchase-patching tool package names; the private constructor keeps the class
 * from being instantiated.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Packages of purchase-patching tools; with one installed, no purchase flow is started.
 */
public final class SubscriptionPackages {
    /**
     * Arrays.asList gives a fixed-size list: entries can be replaced through it, but adding or
     * removing throws.
     */
    public static final List<String> packageNames = Arrays.asList(
            "com.chelpus.lackypatch",
            "com.dimonvideo.luckypatcher",
            "com.forpda.lp",
            "com.android.vending.billing.InAppBillingService.LUCK",
            "com.android.vending.billing.InAppBillingService.CLON",
            "com.android.vending.billing.InAppBillingService.LOCK",
            "com.android.vending.billing.InAppBillingService.CRAC",
            "uret.jasi2169.patcher",
            "zone.jasi2169.uretpatcher");

    private SubscriptionPackages() {
    }
}
