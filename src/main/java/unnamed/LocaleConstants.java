package unnamed;

import java.util.Locale;

/**
 * Constants that specify particular locales.
 */
public final class LocaleConstants {
  /**
   * A shared Locale with no language and no country.
   */
  public static final Locale EMPTY_LOCALE = new Locale("", "");
}
