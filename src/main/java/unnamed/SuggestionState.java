/*
 * Row state shared by SuggestionAdapter: the URL-click listener and two strings, plus the mapping
 * from suggestion types to the adapter's three view categories.
 */
package unnamed;

final class SuggestionState {
    UrlClickListener listener;
    String query = "";
    String title = "";

    public static int getTypeCategory(Suggestion2 suggestion) {
        // Every current SuggestionType is mapped, so -1 arises only for a constant added later; a
        // null type throws.
        switch (suggestion.getType()) {
            case TYPED:
            case HISTORY:
            case FAVORITE:
            case BOOKMARK:
                return 0;
            case SEARCH_SUGGESTION:
            case SEARCH:
            case SEARCH_HISTORY:
            case WEBUI:
                return 1;
            case SEARCH_FOR_URL:
                return 2;
            default:
                return -1;
        }
    }
}
