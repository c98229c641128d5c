/*
 * Copies a suggestion's URL into the search field for further editing. Because setText fires the
 * field's TextWatcher, this also starts a new search for that URL.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

final class SuggestionFillListener implements UrlClickListener {
    final BookmarkSearchFragment fragment;

    SuggestionFillListener(BookmarkSearchFragment bookmarkSearchFragment) {
        this.fragment = bookmarkSearchFragment;
    }

    @Override
    public final void onUrlClicked(String str) {
        this.fragment.searchInput.setText(str);
        // The caret goes to the end of the inserted text, and then the field takes focus and the
        // soft keyboard is requested.
        this.fragment.searchInput.setSelection(this.fragment.searchInput.getText().length());
        this.fragment.searchInput.requestFocus();
        ((InputMethodManager) this.fragment.searchInput.getContext()
                .getSystemService("input_method")).showSoftInput(this.fragment.searchInput, 1);
    }
}
