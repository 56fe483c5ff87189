/*
 * When subscribed, copies the engine's available languages into a fresh list. A null manager, a
 * null engine, a null set or an exception from the engine each leave the list empty, and the list
 * is still emitted as success, so subscribers need no error path for a missing engine.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The locales the TTS engine can speak, sorted by display name; none when there is no engine.
 */
public final class VoiceLanguageSource implements SingleOnSubscribe<List<Locale>> {
    public final TtsManager ttsManager;

    public VoiceLanguageSource(TtsManager ttsManager) {
        this.ttsManager = ttsManager;
    }

    @Override
    public void subscribe(SingleEmitter<List<Locale>> emitter) {
        List<Locale> locales = new ArrayList<>();
        TextToSpeech engine = ttsManager == null ? null : ttsManager.engine;
        if (engine != null) {
            try {
                Set<Locale> available = engine.getAvailableLanguages();
                if (available != null) locales.addAll(available);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Display names are in the device's current language, so for an English device "English
        // (United States)" sorts before "French (France)".
        Collections.sort(locales, (a, b) -> a.getDisplayName().compareTo(b.getDisplayName()));
        emitter.onSuccess(locales);
    }
}
