/*
 * Handles focus and paste events from the search field. Back hides the keyboard and pasting shows
 * it.
 */
package unnamed;

final class SearchFocusListener implements FocusCallback {
    final BookmarkSearchFragment fragment;

    private SearchFocusListener(BookmarkSearchFragment bookmarkSearchFragment) {
        this.fragment = bookmarkSearchFragment;
    }

    SearchFocusListener(BookmarkSearchFragment bookmarkSearchFragment, byte b) {
        this(bookmarkSearchFragment);
    }

    @Override
    public final void onBackKey() {
        // Focus and keyboard change only while the field has focus; otherwise the back key does
        // nothing here.
        if (this.fragment.searchInput.hasFocus()) {
            this.fragment.searchInput.clearFocus();
            ViewUtils.hideKeyboard(this.fragment.searchInput);
        }
    }

    @Override
    public final void onFocusChanged(boolean z) {}

    @Override
    public final void onBeforePaste() {
        ViewUtils.showKeyboard(this.fragment.searchInput);
    }

    @Override
    public final void onAfterPaste() {}
}
