package unnamed;

import com.solmerex.women.homeworkout.main.activity.MainActivity;

/**
 * Clears the "back pressed once" flag when the exit hint's time is up.
 */
public final class ExitResetRunnable implements Runnable {
    public final MainActivity activity;

    public ExitResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
