package unnamed;

import com.solmerex.women.homeworkout.other.DialogRate;
import com.solmerex.women.homeworkout.result.ResultTodayActivity;

/**
 * The rate prompt after the day result: rating opens the store page; either way the weight is
 * saved and the screen closes.
 */
public class ResultRateListener implements DialogRate.RateDialogListener {
    public final ResultTodayActivity activity;
    public final RateManager rateManager;

    public ResultRateListener(ResultTodayActivity activity, RateManager rateManager) {
        this.activity = activity;
        this.rateManager = rateManager;
    }

    @Override
    public void onRateDismissed() {
        activity.saveWeightAndFinish();
    }

    @Override
    public void onRateConfirmed() {
        IntentUtils.openMarketPage(activity, activity.getPackageName());
        rateManager.markRated();
        activity.saveWeightAndFinish();
    }
}
