package unnamed;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Very simple cache for DateFormat objects, keyed on both locale and pattern.
 */
class DateFormatCache {
  private static final String TAG = DateFormatCache.class.getSimpleName();

  /**
   * Keys join locale and pattern; values are formats built by createFormat.
   */
  Map cache = new HashMap();

  /**
   * Builds a new format on every call; reuse happens only through the cache map.
   */
  static SimpleDateFormat createFormat(Locale locale, String pattern) {
    return new SimpleDateFormat(pattern, locale);
  }
}
