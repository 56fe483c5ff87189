/*
 * Requests the start interstitial ad for the splash activity, using a listener bound to that
 * activity. If the request throws, it moves straight on to the next screen.
 */
package unnamed;

import com.solmerex.women.homeworkout.other.SplashActivity;

import java.util.Objects;

public final class SplashStartTask implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            AdManager.requestInterstitial(activity, "Interstital_Start", new SplashAdListener(activity));
        } catch (Exception e) {
            activity.navigateNext();
        }
    }

    public SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }
}
