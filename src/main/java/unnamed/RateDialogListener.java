package unnamed;

import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.other.DialogRate;

/**
 * The rate sheet shown on back from the main screen: "not now" asks again later, "rate" is
 * recorded and opens the store page.
 */
public final class RateDialogListener implements DialogRate.RateDialogListener {
    public final MainActivity activity;

    public RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRateDismissed() {
        if (activity.rateManager != null) activity.rateManager.markRateLater();
    }

    @Override
    public void onRateConfirmed() {
        if (activity.rateManager != null) activity.rateManager.markRated();
        IntentUtils.openMarketPage(activity, activity.getPackageName());
    }
}
