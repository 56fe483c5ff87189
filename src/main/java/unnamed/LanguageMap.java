package unnamed;

import java.util.LinkedHashMap;

/**
 * The app languages the settings offer: language code (Chinese with its country) to the language's
 * own name, in the order the list shows them.
 */
public class LanguageMap extends LinkedHashMap<String, String> {
    public LanguageMap() {
        put("en", "English");
        put("de", "Deutsch");
        put("es", "Español");
        put("fr", "Français");
        put("it", "Italiano");
        put("pt", "Português");
        put("ru", "Русский");
        put("tr", "Türkçe");
        put("vi", "Tiếng Việt");
        put("in", "Bahasa Indonesia");
        put("ja", "日本語");
        put("ko", "한국어");
        put("zh_CN", "简体中文");
        put("zh_TW", "繁體中文");
    }
}
