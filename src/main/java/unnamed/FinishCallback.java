package unnamed;

/**
 * What happens once the day-end interstitial is over (WorkoutFinishCallback opens the result).
 */
public interface FinishCallback {
    void onComplete();
}
