package unnamed;

import android.text.Editable;

import com.opera.android.FindInPage;

/**
 * Searches again on every change of the find bar's text.
 */
public final class FindInPageTextWatcher extends SimpleTextWatcher {
    private final FindInPage page;

    public FindInPageTextWatcher(FindInPage page) {
        this.page = page;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        FindInPage.startSearch(page, s.toString(), false);
    }
}
