/*
 * Tests non-saved-page items by whether their lowercased description begins with the lowercased
 * query, stopping at the first of four checks that passes.
 */
package unnamed;

import android.text.TextUtils;

public final class UrlPrefixFilter implements ItemFilter {
   final SpeedDialManager manager;
   final String query;

   public UrlPrefixFilter(SpeedDialManager manager, String query) {
      this.manager = manager;
      this.query = query;
   }

   // Matches items whose URL, with or without scheme or "www", or one of its later segments, starts with the query.
   @Override
   public final boolean matches(ListItem item) {
      boolean result;
      check: {
         if (item instanceof SavedPageItem) {
            result = false;
         } else {
            // Lowercasing uses the default locale; a null query or description throws
            // NullPointerException.
            String prefix = this.query.toLowerCase();
            String url = item.getDescription().toLowerCase();
            // The full URL counts only for a query with a network scheme, and the scheme-stripped
            // URL only for a query starting with "www".
            if ((!UrlUtils.hasNetworkScheme(prefix) || !url.startsWith(prefix)) && (!prefix.startsWith("www") || !UrlUtils.stripKnownScheme(url).startsWith(prefix))) {
               String stripped = UrlUtils.stripWwwPrefix(url);
               // An empty query matches any item whose www-stripped description is non-empty.
               if (TextUtils.isEmpty(stripped) || !stripped.startsWith(prefix)) {
                  // Shorter queries skip the segment check, which starts at segment 1 of
                  // UrlUtils.getPathSegments.
                  if (prefix.length() >= 3) {
                     String[] segments = UrlUtils.getPathSegments(url);

                     for(int i = 1; i < segments.length; ++i) {
                        if (segments[i].startsWith(prefix)) {
                           result = true;
                           break check;
                        }
                     }
                  }

                  result = false;
                  return result;
               }
            }

            result = true;
         }
      }

      return result;
   }
}
