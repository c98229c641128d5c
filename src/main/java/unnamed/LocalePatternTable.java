/*
 * Builds the month-and-day pattern table that LocalizedDateFormatter.format reads: a PatternMap
 * from locale strings to SimpleDateFormat patterns, with "d MMM" for locales it lacks. Keys are
 * either a bare language such as "en" or a language and region such as "en_GB", the forms given by
 * Locale.getLanguage and Locale.toString. format later adds entries for locales it resolved by
 * language or default, so the map grows at runtime.
 */
package unnamed;

/**
 * LocalizedDateFormatter keeps one static instance, so all lookups share and extend the same map.
 */
final class LocalePatternTable {
  /**
   * The constructor argument becomes defaultPattern, which format uses when neither the full
   * locale string nor its language has an entry.
   */
  final PatternMap patterns = new PatternMap("d MMM");

  /**
   * putPattern replaces any earlier value for the same key, so a repeated key would keep only its
   * last pattern.
   */
  LocalePatternTable() {
    // In these patterns d is the day of month and MMM the abbreviated month name, so "MMM d" puts
    // the month first and "d MMM" the day first.
    patterns.putPattern("af", "MMM d");
    patterns.putPattern("agq", "d MMM");
    patterns.putPattern("ak", "MMM d");
    patterns.putPattern("am", "MMM d");
    patterns.putPattern("ar", "d MMM");
    patterns.putPattern("as", "MMM d");
    patterns.putPattern("asa", "MMM d");
    patterns.putPattern("az", "d MMM");
    patterns.putPattern("bas", "d MMM");
    patterns.putPattern("be", "d MMM");
    patterns.putPattern("bem", "MMM d");
    patterns.putPattern("bez", "MMM d");
    patterns.putPattern("bg", "d MMM");
    patterns.putPattern("bm", "d MMM");
    patterns.putPattern("bn", "d MMM");
    patterns.putPattern("bo", "MMM d");
    patterns.putPattern("br", "MMM d");
    patterns.putPattern("brx", "d-MMM");
    patterns.putPattern("bs", "dd. MMM");
    patterns.putPattern("ca", "d MMM");
    patterns.putPattern("cgg", "MMM d");
    patterns.putPattern("chr", "MMM d");
    // A single M gives the month as an unpadded number, so this pattern prints digits on both
    // sides of the periods rather than a month name.
    patterns.putPattern("cs", "d. M.");
    patterns.putPattern("cy", "d MMM");
    patterns.putPattern("da", "d. MMM");
    patterns.putPattern("dav", "MMM d");
    patterns.putPattern("de", "d. MMM");
    patterns.putPattern("dje", "d MMM");
    patterns.putPattern("dua", "d MMM");
    patterns.putPattern("dyo", "d MMM");
    // The escaped characters are not ASCII letters, so SimpleDateFormat prints them as literal
    // text around the LLL and d fields.
    patterns.putPattern("dz", "\u0f66\u0fa4\u0fb1\u0f72\u0f0bLLL \u0f5a\u0f7a\u0f0bd");
    patterns.putPattern("ebu", "MMM d");
    // Text inside single quotes is literal, so the quoted word is printed as written after the
    // day.
    patterns.putPattern("ee", "MMM d 'lia'");
    patterns.putPattern("el", "d MMM");
    // A language entry serves every region without its own key. For en_US, format misses "en_US",
    // finds "en" and gives "MMM d", then stores "MMM d" under "en_US".
    patterns.putPattern("en", "MMM d");
    // Full locale keys are checked before the language, so these en_ entries override the
    // month-first "en" pattern with a day-first one.
    patterns.putPattern("en_150", "d MMM");
    patterns.putPattern("en_AU", "d MMM");
    patterns.putPattern("en_BE", "d MMM");
    // dd pads the day to two digits, so the fifth prints as 05 where d would print 5.
    patterns.putPattern("en_BW", "dd MMM");
    patterns.putPattern("en_BZ", "dd MMM");
    patterns.putPattern("en_GB", "d MMM");
    patterns.putPattern("en_GG", "d MMM");
    patterns.putPattern("en_GI", "d MMM");
    patterns.putPattern("en_HK", "d MMM");
    patterns.putPattern("en_IE", "d MMM");
    patterns.putPattern("en_IM", "d MMM");
    patterns.putPattern("en_IN", "d MMM");
    patterns.putPattern("en_JE", "d MMM");
    patterns.putPattern("en_MT", "dd MMM");
    patterns.putPattern("en_NZ", "d MMM");
    patterns.putPattern("en_PK", "d MMM");
    patterns.putPattern("en_SG", "d MMM");
    patterns.putPattern("en_ZA", "dd MMM");
    patterns.putPattern("en_ZW", "dd MMM");
    patterns.putPattern("eo", "MMM d");
    patterns.putPattern("es", "d MMM");
    // This region entry switches Spanish back to month-first for that one locale, overriding "es".
    patterns.putPattern("es_US", "MMM d");
    patterns.putPattern("et", "d. MMM");
    patterns.putPattern("eu", "MMM d");
    patterns.putPattern("ewo", "d MMM");
    // LLL is the stand-alone abbreviated month form, unlike MMM, which is the form used inside a
    // date.
    patterns.putPattern("fa", "d LLL");
    patterns.putPattern("ff", "d MMM");
    patterns.putPattern("fi", "d. MMM");
    patterns.putPattern("fil", "MMM d");
    patterns.putPattern("fo", "MMM d");
    patterns.putPattern("fr", "d MMM");
    patterns.putPattern("ga", "MMM d");
    patterns.putPattern("gl", "d MMM");
    patterns.putPattern("gsw", "d. MMM");
    patterns.putPattern("gu", "d MMM");
    patterns.putPattern("guz", "MMM d");
    patterns.putPattern("gv", "MMM d");
    patterns.putPattern("ha", "MMM d");
    patterns.putPattern("haw", "MMM d");
    patterns.putPattern("hi", "d MMM");
    patterns.putPattern("hr", "d. MMM");
    patterns.putPattern("hu", "MMM d.");
    patterns.putPattern("hy", "d MMM");
    patterns.putPattern("ig", "MMM d");
    patterns.putPattern("ii", "MMM d");
    patterns.putPattern("in", "d MMM");
    patterns.putPattern("is", "d. MMM");
    patterns.putPattern("it", "d MMM");
    patterns.putPattern("iw", "d \u05d1MMM");
    // The escaped characters are literal text after the numeric month M and after the day d.
    patterns.putPattern("ja", "M\u6708d\u65e5");
    patterns.putPattern("jgo", "MMM d");
    patterns.putPattern("jmc", "MMM d");
    patterns.putPattern("ka", "d MMM");
    patterns.putPattern("kab", "d MMM");
    patterns.putPattern("kam", "MMM d");
    patterns.putPattern("kde", "MMM d");
    patterns.putPattern("kea", "d MMM");
    patterns.putPattern("khq", "d MMM");
    patterns.putPattern("ki", "MMM d");
    patterns.putPattern("kk", "MMM d");
    patterns.putPattern("kl", "MMM d");
    patterns.putPattern("kln", "MMM d");
    patterns.putPattern("km", "d MMM");
    patterns.putPattern("kn", "d MMM");
    patterns.putPattern("ko", "MMM d\uc77c");
    patterns.putPattern("kok", "MMM d");
    patterns.putPattern("ks", "d-MMM");
    patterns.putPattern("ksb", "MMM d");
    patterns.putPattern("ksf", "d MMM");
    patterns.putPattern("kw", "MMM d");
    patterns.putPattern("lag", "MMM d");
    patterns.putPattern("lg", "MMM d");
    patterns.putPattern("ln", "d MMM");
    patterns.putPattern("lo", "MMM d");
    patterns.putPattern("lt", "MMM d");
    patterns.putPattern("lu", "d MMM");
    patterns.putPattern("luo", "MMM d");
    patterns.putPattern("luy", "MMM d");
    patterns.putPattern("lv", "d. MMM");
    patterns.putPattern("mas", "MMM d");
    patterns.putPattern("mer", "MMM d");
    patterns.putPattern("mfe", "d MMM");
    patterns.putPattern("mg", "d MMM");
    patterns.putPattern("mgh", "MMM d");
    patterns.putPattern("mgo", "MMM d");
    patterns.putPattern("mk", "MMM d");
    patterns.putPattern("ml", "MMM d");
    patterns.putPattern("mn", "MMM d");
    patterns.putPattern("mr", "d MMM");
    patterns.putPattern("ms", "d MMM");
    patterns.putPattern("mt", "MMM d");
    patterns.putPattern("mua", "d MMM");
    patterns.putPattern("my", "MMM d");
    patterns.putPattern("naq", "MMM d");
    patterns.putPattern("nb", "d. MMM");
    patterns.putPattern("nd", "MMM d");
    patterns.putPattern("ne", "MMM d");
    patterns.putPattern("nl", "d MMM");
    patterns.putPattern("nmg", "d MMM");
    patterns.putPattern("nn", "d. MMM");
    patterns.putPattern("nus", "d MMM");
    patterns.putPattern("nyn", "MMM d");
    patterns.putPattern("om", "MMM d");
    patterns.putPattern("or", "MMM d");
    patterns.putPattern("pa", "MMM d");
    patterns.putPattern("pl", "d MMM");
    patterns.putPattern("ps", "MMM d");
    // The quoted 'de' is literal text between day and month. pt_BR has no entry of its own, so it
    // falls to this one.
    patterns.putPattern("pt", "d 'de' MMM");
    // These regional Portuguese keys override "pt" with a numeric day/month form, where MM pads
    // the month to two digits.
    patterns.putPattern("pt_AO", "d/MM");
    patterns.putPattern("pt_CV", "d/MM");
    patterns.putPattern("pt_GW", "d/MM");
    patterns.putPattern("pt_MO", "d/MM");
    patterns.putPattern("pt_MZ", "d/MM");
    patterns.putPattern("pt_PT", "d/MM");
    patterns.putPattern("pt_ST", "d/MM");
    patterns.putPattern("pt_TL", "d/MM");
    patterns.putPattern("rm", "d. MMM");
    patterns.putPattern("rn", "d MMM");
    patterns.putPattern("ro", "d MMM");
    patterns.putPattern("rof", "MMM d");
    patterns.putPattern("ru", "d MMM");
    patterns.putPattern("rw", "MMM d");
    patterns.putPattern("rwk", "MMM d");
    patterns.putPattern("saq", "MMM d");
    patterns.putPattern("sbp", "MMM d");
    patterns.putPattern("seh", "d MMM");
    patterns.putPattern("ses", "d MMM");
    patterns.putPattern("sg", "d MMM");
    patterns.putPattern("shi", "d MMM");
    patterns.putPattern("si", "MMM d");
    patterns.putPattern("sk", "d. MMM.");
    patterns.putPattern("sl", "d. MMM");
    patterns.putPattern("sn", "MMM d");
    patterns.putPattern("so", "MMM d");
    patterns.putPattern("sq", "d MMM");
    patterns.putPattern("sr", "d. MMM");
    patterns.putPattern("sv", "d MMM");
    patterns.putPattern("sw", "d MMM");
    patterns.putPattern("swc", "d MMM");
    patterns.putPattern("ta", "d MMM");
    patterns.putPattern("te", "d MMM");
    patterns.putPattern("teo", "MMM d");
    patterns.putPattern("th", "d MMM");
    patterns.putPattern("ti", "MMM d");
    patterns.putPattern("to", "d MMM");
    // MMMM gives the full month name instead of the abbreviation.
    patterns.putPattern("tr", "d MMMM");
    patterns.putPattern("twq", "d MMM");
    patterns.putPattern("tzm", "MMM d");
    patterns.putPattern("uk", "d MMM");
    patterns.putPattern("ur", "d MMM");
    patterns.putPattern("uz", "MMM d");
    patterns.putPattern("vai", "MMM d");
    patterns.putPattern("vi", "dd MMM");
    patterns.putPattern("vun", "MMM d");
    patterns.putPattern("xog", "MMM d");
    patterns.putPattern("yav", "d MMM");
    patterns.putPattern("yo", "MMM d");
    patterns.putPattern("zh", "M\u6708d\u65e5");
    // A locale not covered above, by full string or by language, falls to the default pattern.
    patterns.putPattern("zu", "MMM d");
  }
}
