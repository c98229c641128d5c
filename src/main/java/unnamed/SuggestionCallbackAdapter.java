/*
 * Adapts the session's suggestion callback to SuggestionsCallback by passing the received array
 * straight through. SearchEngineItem.fetchSuggestions creates one for each request.
 */
package unnamed;

final class SuggestionCallbackAdapter extends SearchEngineCallback {
    final SearchEngineItem engine;
    final SuggestionsCallback callback;

    SuggestionCallbackAdapter(SearchEngineItem engine, SuggestionsCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public final void onSuggestionsReceived(String[] suggestions) {
        callback.onSuggestions(suggestions);
    }
}
