package unnamed;

/**
 * One row of the voice-language list: a locale's display name and whether it is the current one.
 */
public class VoiceLanguageItem {
    public String displayName;
    public boolean selected;
}
