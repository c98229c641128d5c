package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of a search suggestion: the search text, with what completes the typed text in bold and, on
 * the first search row, the engine name after it.
 */
public final class SearchSuggestionView extends SuggestionView {
    public SearchSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setText2(CharSequence input) {
        setHighlightedTitle(input);
    }
}
