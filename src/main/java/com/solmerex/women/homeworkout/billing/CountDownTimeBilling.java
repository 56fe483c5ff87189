/*
 * Runs one shared countdown and, once a second, splits the time left into days, hours, minutes and
 * seconds and passes them to up to three optional listeners: general, home and dialog. All three
 * also hear when it finishes. Starting a new countdown stops the running one and fires its finish
 * callbacks first. destroyCountdown also clears the shared instance, so the next get() builds a
 * new object. Each listener is set and cleared on its own and is checked for null on every
 * callback, so any of them may be absent.
 */
package com.solmerex.women.homeworkout.billing;

import android.os.CountDownTimer;

public class CountDownTimeBilling {
    public static CountDownTimeBilling instance;
    /**
     * Creates the instance on first call and returns that same object until destroyCountdown sets
     * the field back to null.
     */
    public static CountDownTimeBilling get() {
        if (instance == null) {
            instance = new CountDownTimeBilling();
        }
        return instance;
    }
    private CountDownTimer countDown;
    /**
     * Unlike the home and dialog listeners, this one is public, so callers can also assign it
     * directly.
     */
    public CountDownListener listener;
    private CountDownHomeListener countDownListenerHome;
    private CountDownDialogListener countDownListenerDialog;
    public CountDownTimeBilling() {

    }


    public interface CountDownListener {
        void onCountdownTick(boolean villain, int day, int hour,int minisec, int sec);
        void onCountdownFinished();
    }
    public interface CountDownHomeListener {
        void onCountdownTick(boolean villain, int day, int hour,int minisec, int sec);
        void onCountdownFinished();
    }
    public interface CountDownDialogListener {
        void onCountdownTick(boolean villain, int day, int hour,int minisec, int sec);
        void onCountdownFinished();
    }
    public void setCountDownListenerDialog(CountDownDialogListener countDownListenerDialog) {
        this.countDownListenerDialog = countDownListenerDialog;
    }

    public void setCountDownListenerHome(CountDownHomeListener countDownListenerHome) {
        this.countDownListenerHome = countDownListenerHome;
    }
    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * The time is in milliseconds and ticks come every 1000 ms; the listener fields are read at
     * each tick, so listeners set after start still get updates.
     */
    public void countDown(long time) {
        if (countDown != null) {
            countDown.cancel();
            // Android's cancel() does not call onFinish, so it is called by hand here; listeners
            // then learn that the replaced countdown ended before the new one starts ticking.
            countDown.onFinish();
            countDown = null;
        }
        countDown = new CountDownTimer(time, 1000)
        {
            public void onTick(long millis) {
                // Example: 200,000,000 ms gives 2 days, leaving 27,200,000; that gives 7 hours,
                // leaving 2,000,000; that gives 33 minutes, leaving 20,000; that gives 20 seconds.
                int day = (int) (millis/(1000*60*60*24));
                // The long cast keeps day times 86,400,000 from overflowing int once day reaches
                // 25.
                millis -= (long) day*(1000*60*60*24);
                int hour = (int) (millis/(1000*60*60));
                millis -= hour*(1000*60*60);
                int minisec = (int) (millis/(1000*60));
                millis -= minisec*(1000*60);
                int sec = (int) (millis/1000);
                // true when more than exactly two days remain
                boolean villain = (day ==2 && hour !=0) || day >2;
                // At two days or less, days are folded into hours. For example, 1 day 5 hours is
                // passed as hour 29, and exactly 2 days 0 hours as hour 48. The day value is still
                // passed unchanged.
                if(day<=2 && !villain){
                    hour = day*24+hour;
                }
                // Tick order is general, dialog, home, while finish order below is general, home,
                // dialog.
                if (listener != null) {
                   listener.onCountdownTick(villain,day,hour,minisec,sec);
                }
                if(countDownListenerDialog !=null){
                    countDownListenerDialog.onCountdownTick(villain,day,hour,minisec,sec);
                }
                if(countDownListenerHome !=null){
                    countDownListenerHome.onCountdownTick(villain,day,hour,minisec,sec);
                }

            }
            public void onFinish() {
                if (listener != null) {
                    listener.onCountdownFinished();
                }
                if(countDownListenerHome !=null){
                    countDownListenerHome.onCountdownFinished();
                }
                if(countDownListenerDialog !=null){
                    countDownListenerDialog.onCountdownFinished();
                }
            }
        };
        countDown.start();

    }

    /**
     * Fires the finish callbacks as countDown does, then drops the shared instance; listeners stay
     * attached to this old object, not to the one get() creates next.
     */
    public void destroyCountdown() {
        if (countDown != null) {
            countDown.cancel();
            countDown.onFinish();
        }
        countDown = null;
        instance = null;
    }
    /**
     * Later ticks and finish calls skip a cleared listener.
     */
    public void destroyListener() {
        if (listener != null) {
            listener = null;
        }
    }
    public void destroyListenerHome() {
        if (countDownListenerHome != null) {
            countDownListenerHome = null;
        }
    }
    public void destroyListenerDialog() {
        if (countDownListenerDialog != null) {
            countDownListenerDialog = null;
        }
    }
}
