/*
 * Fills the name field with the reported title and readies the field and the dialog's button for
 * editing.
 */
package unnamed;

import android.widget.EditText;

public final class TitleEditCallback implements TitleCallback {
    final EditText nameField;
    final DialogBuilder enabler;

    public TitleEditCallback(EditText nameField, DialogBuilder enabler) {
        this.nameField = nameField;
        this.enabler = enabler;
    }

    @Override
    public final void applyTitle(String title) {
        // The keyboard runnable is posted first but runs later, after this method has requested
        // focus.
        nameField.post(new FocusEditTextRunnable(this));

        nameField.setEnabled(true);
        enabler.setPositiveButtonEnabled(true);
        nameField.setText(title);
        // The whole title is selected, so typing replaces it.
        nameField.setSelection(0, title.length());
        nameField.requestFocus();
    }
}
