/*
 * Suggestion kinds; NativeSuggestion maps type names to these constants with valueOf.
 */
package unnamed;

public enum SuggestionType {
    BOOKMARK,
    TYPED,
    HISTORY,
    FAVORITE,
    SEARCH_SUGGESTION,
    SEARCH,
    SEARCH_HISTORY,
    SEARCH_FOR_URL,
    WEBUI
}
