package unnamed;

/**
 * The language library's per-application holder; the application keeps one, the language itself is
 * kept and applied by {@link ContextHelper}.
 */
public class LocaleManager {
}
