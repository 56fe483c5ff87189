package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * The Handler uses the no-argument constructor, so callbacks run on the thread whose Looper was
 * current when the timer was built.
 */
public abstract class CountDownTimer2 {

    /**
     * Length of the countdown in millis.
     */
    public long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    public long countDownInterval;

    public long stopTimeMillis;
    public long startTimeMillis;
    public int tickCount;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        tickCount = 0;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer2 start() {
        // A zero or negative length calls onFinish at once, on the caller's thread, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime is unaffected by wall-clock changes, so adjusting the clock does not
        // shorten or stretch the countdown.
        startTimeMillis = SystemClock.elapsedRealtime();
        stopTimeMillis = startTimeMillis + millisInFuture;
        tickCount = 0;
        // The first message is sent immediately, so the first tick comes right away with almost
        // the full time left.
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final int MSG = 1;


    // handles counting down
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Locks the same monitor as start(), so a restart cannot interleave with a tick being
            // handled.
            synchronized (CountDownTimer2.this) {
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                // Once the time is up, onFinish runs and no further message is sent.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {

                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long lastTickEnd = SystemClock.elapsedRealtime();

                    // correct for drift between the ticks made so far and the time really elapsed
                    long actualTimeElapsed = lastTickEnd - startTimeMillis;
                    long intendedTimeElapsed = (tickCount * countDownInterval);
                    // Example: interval 1000, tickCount 3, onTick from 3010 to 3030 after start;
                    // the difference is 3030 - 3000 = 30.
                    long timeElapsedDiff = actualTimeElapsed - (intendedTimeElapsed);

                    tickCount++;

                    // With those numbers the delay is (3010 + 1000 - 3030) - 30 = 950.
                    long delay = ((lastTickStart + countDownInterval) - lastTickEnd)
                            - timeElapsedDiff;

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval;
                    // we make sure to delay at least 0 and not start a negative delay
                    while (delay < 0) delay += countDownInterval;

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
