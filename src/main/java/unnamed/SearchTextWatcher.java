/*
 * Reruns the fragment's search after each edit of the search field. The two callbacks before the
 * change do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final BookmarkSearchFragment fragment;

    private SearchTextWatcher(BookmarkSearchFragment bookmarkSearchFragment) {
        this.fragment = bookmarkSearchFragment;
    }

    SearchTextWatcher(BookmarkSearchFragment bookmarkSearchFragment, byte b) {
        this(bookmarkSearchFragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int flags, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        // The query is read from searchInput rather than the Editable argument; both hold the
        // field's full text.
        this.fragment.search(this.fragment.searchInput.getText().toString());
    }
}
