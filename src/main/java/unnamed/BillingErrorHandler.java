package unnamed;

/**
 * Told when a purchase can't start (billing not ready, or a blocked store tool installed).
 */
public interface BillingErrorHandler {
    void onBillingError();
}
