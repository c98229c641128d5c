/*
 * Connects a SuggestionAdapter to a list view and to a SuggestionProvider2. setProvider makes the
 * adapter the provider's listener. query sends the text to the OpSuggestionManager with a
 * SuggestionCallback that later updates the adapter, so setProvider must run before query.
 */
package unnamed;

import android.widget.ListView;

public final class SuggestionController {
    public SuggestionAdapter adapter = new SuggestionAdapter();
    public SuggestionProvider2 provider;

    public SuggestionController(SearchEngineManager manager) {
        SuggestionAdapter suggestionAdapter = this.adapter;
        suggestionAdapter.limit = 10;
        if (manager != null) {
            SuggestionAdapter suggestionAdapter2 = this.adapter;
            // The current entry's title becomes the suffix shown on the first search row.
            suggestionAdapter2.state.query = manager.current.getTitle();
        }
    }

    public final void bind(ListView view, DropdownCallback listener, UrlClickListener providerListener) {
        view.setAdapter(this.adapter);
        view.setOnItemClickListener(new SuggestionClickListener2(this, listener));
        this.adapter.state.listener = providerListener;
    }

    public final void setProvider(SuggestionProvider2 provider2) {
        this.provider = provider2;
        this.provider.listener = this.adapter;
    }

    public final void query(String query, boolean isUserTextInput) {
        SuggestionProvider2 provider = this.provider;
        provider.manager.Query(query, isUserTextInput, new SuggestionCallback(provider, query));
    }
}
