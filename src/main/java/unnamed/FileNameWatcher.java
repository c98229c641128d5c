/*
 * Keeps the OK button in step with the file name field. After every edit it asks the fragment to
 * re-check whether the name is non-empty and the download ready. The other two TextWatcher
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class FileNameWatcher implements TextWatcher {
    final DownloadConfirmationFragment fragment;

    private FileNameWatcher(DownloadConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    FileNameWatcher(DownloadConfirmationFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.updateOkButton();
    }
}
