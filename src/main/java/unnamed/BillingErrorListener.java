package unnamed;

import android.widget.Toast;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.billing.BillingActivity;

/**
 * The subscription screen's answer to a purchase that can't start: the payment error message.
 */
public final class BillingErrorListener implements BillingErrorHandler {
    public final BillingActivity activity;

    public BillingErrorListener(BillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingError() {
        Toast.makeText(activity, R.string.payment_error, Toast.LENGTH_LONG).show();
    }
}
