package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row that searches for a URL-like text: the text, with the typed part in bold. It has no action
 * button (SuggestionAdapter wires none for this category).
 */
public final class SearchForUrlSuggestionView extends SuggestionView {
    public SearchForUrlSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setText2(CharSequence input) {
        setUrlText(input);
    }
}
