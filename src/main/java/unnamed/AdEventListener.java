/*
 * Callbacks for an ad's lifecycle: load, load failure with code and message, open, close.
 */
package unnamed;

public interface AdEventListener {
    void onAdClosed();
    void onAdFailedToLoad(int code, String message);
    void onAdLoaded();
    void onAdOpened();
}
