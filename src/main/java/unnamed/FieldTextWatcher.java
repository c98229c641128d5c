/*
 * Re-checks the save button after every change to the title or address field; the other two
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class FieldTextWatcher implements TextWatcher {
    final FavoriteEditFragment fragment;

    FieldTextWatcher(FavoriteEditFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after the edit is applied, so the fields already hold the new text.
        this.fragment.updateSaveButton();
    }
}
