/*
 * Watches the editor's title field, and the URL field in the bookmark editor. After every edit it
 * re-checks input validity so the save button is enabled or disabled to match.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class TitleTextWatcher implements TextWatcher {

    final BookmarkEditorFragment fragment;

    private TitleTextWatcher(BookmarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    TitleTextWatcher(BookmarkEditorFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.updateSaveEnabled();
    }
}
