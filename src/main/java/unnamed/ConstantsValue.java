package unnamed;

/**
 * Language tags as they appear in the names of the TTS engine's voices (for example
 * "en-us-x-sfg#male_1-local"); TtsManager looks for the male voice of entry 4, US English.
 */
public final class ConstantsValue {
    public static final String[] languages = {"de-de", "es-es", "fr-fr", "pt-br", "en-us"};
}
