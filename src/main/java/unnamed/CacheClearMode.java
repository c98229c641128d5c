/*
 * Cache clearing policies read from "cacheclear"; parse upper-cases with an English locale, and
 * unknown names throw IllegalArgumentException.
 */
package unnamed;

import java.util.Locale;

public enum CacheClearMode {
   NEVER,
   ONCE,
   RUN,
   SITE;

   public static CacheClearMode parse(String name) {
      return valueOf(name.toUpperCase(Locale.ENGLISH));
   }
}
