package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A map to provide the date format pattern for each locale, with a default pattern for locales not
 * in the map.
 */
final class PatternMap {
  /**
   * Filled by the constructor of LocalePatternTable and extended at run time by
   * LocalizedDateFormatter.
   */
  final Map patterns = new HashMap();
  final String defaultPattern;

  PatternMap(String defaultPattern) {
    this.defaultPattern = defaultPattern;
  }

  /**
   * Returns the pattern previously stored for the tag, or null.
   */
  public final String putPattern(String languageTag, String pattern) {
    return (String) patterns.put(languageTag, pattern);
  }
}
