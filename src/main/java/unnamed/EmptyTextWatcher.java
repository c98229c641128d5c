/*
 * Keeps a dialog's positive button enabled only while the watched text is non-empty; the other two
 * watcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    final DialogBuilder enabler;

    public EmptyTextWatcher(DialogBuilder enabler) {
        this.enabler = enabler;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true only for null or zero length, so whitespace such as " " still
        // enables the button.
        if (TextUtils.isEmpty(s)) {
            enabler.setPositiveButtonEnabled(false);
        } else {
            enabler.setPositiveButtonEnabled(true);
        }
    }
}
