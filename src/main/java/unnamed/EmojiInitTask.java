/*
 * Starts loading emoji font metadata and reports failure to a callback. It resolves a config
 * through AppCompatDelegateImpl.e.w, gives the executor to the resulting font metadata loader
 * under its lock, then calls load with a BackgroundLoadCallback built from the same three values.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiInitTask implements Runnable {
    public final EmojiCompatInitializer.b config;
    public final EmojiCompatCore.LoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public void run() {
        EmojiCompatInitializer.b initConfig = this.config;
        EmojiCompatCore.LoaderCallback initCallback = this.callback;
        ThreadPoolExecutor initExecutor = this.executor;
        // This check sits outside the try, so a null config throws here without reaching onFailed.
        Objects.requireNonNull(initConfig);
        try {
            EmojiCompatCore.Config fontResult = AppCompatDelegateImpl.e.w(initConfig.a);
            if (fontResult == null) {
                // Thrown inside the try, so it reaches the catch below like any other failure.
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontEmojiConfig.FontMetadataLoader emojiCompat = (FontEmojiConfig.FontMetadataLoader) fontResult.metadataLoader;
            synchronized (emojiCompat.lock) {
                emojiCompat.executor = initExecutor;
            }
            fontResult.metadataLoader.load(new BackgroundLoadCallback(initConfig, initCallback, initExecutor));
        } catch (Throwable t) {
            // Any Throwable, including a failed cast, is reported to the callback before the
            // executor is shut down.
            initCallback.onFailed(t);
            initExecutor.shutdown();
        }
    }

    public EmojiInitTask(EmojiCompatInitializer.b config, EmojiCompatCore.LoaderCallback callback, ThreadPoolExecutor executor) {
        this.config = config;
        this.callback = callback;
        this.executor = executor;
    }
}
