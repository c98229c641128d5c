/*
 * Adds the chosen suggestion as a speed-dial page and closes the search panel.
 */
package unnamed;

import android.text.TextUtils;

final class SuggestionClickListener implements DropdownCallback {
    final BookmarkSearchFragment fragment;

    SuggestionClickListener(BookmarkSearchFragment bookmarkSearchFragment) {
        this.fragment = bookmarkSearchFragment;
    }

    @Override
    public final void onSuggestionSelected(Suggestion2 suggestion) {
        final SpeedDialManager speedDialManager = this.fragment.speedDialManager;
        String title = suggestion.getTitle();
        // A null or empty title becomes "" so addPageWithTitle always gets a string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // The empty fallback URL makes toUrl fall back to the suggestion's URL.
        speedDialManager.addPageWithTitle(title, suggestion.getUrl(), "");
        this.fragment.dismiss();
    }
}
