/*
 * Navigates the omnibar to the suggestion chosen in the dropdown. Search suggestions go through
 * notifyNavigate, and all others open as if typed.
 */
package unnamed;

import com.opera.android.OmniBar;

final class DropdownResultListener implements DropdownCallback {
    final SearchBoxController controller;

    DropdownResultListener(SearchBoxController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuggestionSelected(Suggestion2 suggestion) {
        String url = suggestion.getUrl();
        OmniBar bar = controller.host.getOmniBar();

        // Search suggestions first notify the session state. The last argument to notifyNavigate
        // is false only for the SEARCH_FOR_URL type.
        if (suggestion.isSearch()) {
            AppServices.getSessionState().onShow();
            boolean isCategoryShown = bar.isCategoryShown();
            SuggestionType type = suggestion.getType();
            bar.notifyNavigate(url, isCategoryShown, type != SuggestionType.SEARCH_FOR_URL);
        } else {
            bar.notifyNavigateTyped(url, TabOpenSource.Typed);
        }
    }
}
