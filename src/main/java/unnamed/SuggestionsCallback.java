/*
 * Receives suggestion strings for a query; SuggestionCallbackAdapter passes the session's array
 * here unchanged.
 */
package unnamed;

public interface SuggestionsCallback {
  void onSuggestions(String[] suggestions);
}
