package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure of a Google Fit session insert; it is given the workout (calories, start, end) that was not saved.
 */
public final class SessionInsertFailureListener implements OnFailureListener {
    public final GoogleFitManager manager;
    public final float kcal;
    public final long startTime;
    public final long endTime;
    public final boolean fitEnabled;

    public SessionInsertFailureListener(GoogleFitManager manager, float kcal, long startTime, long endTime, boolean fitEnabled) {
        this.manager = manager;
        this.kcal = kcal;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fitEnabled = fitEnabled;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
