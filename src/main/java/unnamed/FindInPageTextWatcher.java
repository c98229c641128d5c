package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.opera.android.FindInPage;

/**
 * Searches again on every change of the find bar's text.
 */
public final class FindInPageTextWatcher implements TextWatcher {
    private final FindInPage page;

    public FindInPageTextWatcher(FindInPage page) {
        this.page = page;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        FindInPage.startSearch(page, s.toString(), false);
    }
}
