package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of a page suggestion (typed, history, favorite or bookmark): the title and the URL, each with
 * the typed text in bold.
 */
public final class TypedSuggestionView extends SuggestionView {
    public TypedSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setText2(CharSequence input) {
        setTitleText(input);
        setUrlText(input);
    }
}
