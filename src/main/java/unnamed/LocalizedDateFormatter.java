package unnamed;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with a hardcoded "month and day" pattern per locale, stored in a table, through a
 * normal DateFormat object.
 * <p/>
 * Whether DateFormat objects are cached is decided by {@link AndroidUtils#canCacheFormats()}. See
 * {@link DateFormatCache}.
 */
public final class LocalizedDateFormatter {

  private static final LocalePatternTable patternTable = new LocalePatternTable();
  private static final DateFormatCache formatCache = new DateFormatCache();

  /**
   * Formats a date as "Month Date".
   */
  public static String format(Locale locale, Date date) {
    // The table is shared by all calls.
    PatternMap patterns = patternTable.patterns;

    boolean foundFormat = true;
    String pattern;

    // Look for the locale in the table, first as a full locale, and then just using its language.
    pattern = (String) patterns.patterns.get(locale.toString());
    if (pattern == null) {
      pattern = (String) patterns.patterns.get(locale.getLanguage());
      // A match by language alone is stored under the full locale below, so it is found directly
      // next time.
      foundFormat = false;
    }

    // Fall back to the default pattern.
    if (pattern == null) {
      pattern = patterns.defaultPattern;
      foundFormat = false;
    }

    // If we didn't find the locale, add it to the table so we don't have to look for it again.
    if (!foundFormat) patterns.putPattern(locale.toString(), pattern);

    // Reuse a cached format for this locale and pattern when caching is allowed.
    DateFormat format;
    if (AndroidUtils.canCacheFormats()) {
      // The separator keeps locale and pattern apart within one string key.
      String key = locale.toString() + "%$%" + pattern;
      format = (DateFormat) formatCache.cache.get(key);
      if (format == null) {
        format = DateFormatCache.createFormat(locale, pattern);
        formatCache.cache.put(key, format);
      }
    } else {
      format = DateFormatCache.createFormat(locale, pattern);
    }
    return format.format(date);
  }
}
