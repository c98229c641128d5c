/*
 * Click handler for a row's action view that passes the suggestion's URL to the UrlClickListener
 * held in the shared SuggestionState.
 */
package unnamed;

import android.view.View;

final class SuggestionActionListener implements View.OnClickListener {
    final SuggestionState state;
    final Suggestion2 suggestion;

    SuggestionActionListener(SuggestionState state2, Suggestion2 suggestion2) {
        this.state = state2;
        this.suggestion = suggestion2;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so later changes to the state take effect.
        this.state.listener.onUrlClicked(this.suggestion.getUrl());
    }
}
