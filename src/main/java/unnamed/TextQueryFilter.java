/*
 * Item filter matching items whose description UrlUtils.areUrlsEquivalent judges equal to the
 * query, excluding saved pages.
 */
package unnamed;

import android.text.TextUtils;

final class TextQueryFilter implements ItemFilter {
   final SpeedDialManager manager;
   final String query;

   TextQueryFilter(SpeedDialManager manager, String query) {
      this.manager = manager;
      this.query = query;
   }

   @Override
   public final boolean matches(ListItem item) {
      String query = this.query;
      boolean result;
      // TextUtils.isEmpty runs first, so a null or empty query rejects every item before any URL
      // comparison.
      if (!TextUtils.isEmpty(query) && UrlUtils.areUrlsEquivalent(query, item.getDescription()) && !(item instanceof SavedPageItem)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
