/*
 * Contract for a search engine as the search UI uses it: identity and URLs, icons, state flags,
 * building a search URL for a query, and fetching suggestions through a callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface SearchEngine2 {
  int getId();

  String getTitle();
  String getUrl();
  String buildUrl(String query, String referer, boolean isIncognito);

  Drawable getIcon(Context context);
  Drawable getSmallIcon(Context context);

  boolean isCurrent();
  boolean isPinned();
  boolean isDeletable();
  boolean isEnabled();

  void fetchSuggestions(String query, boolean flag, SuggestionsCallback callback);
}
