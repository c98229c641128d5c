/*
 * Message dialog that shows the text prompt field, optionally prefilled.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class InputDialog extends MessageDialog {
    private final String defaultText;

    public InputDialog(final PageLoadListener listener, final String title, final String message, final String defaultText) {
        // Passes true for showCheckbox, so the checkbox is shown as well.
        super(listener, true, title, message, (byte) 0);
        this.defaultText = defaultText;
    }

    @Override
    public final void bindView(final DialogBuilder dialogBuilder) {
        super.bindView(dialogBuilder);
        // Within the message dialogs shown here, only this subclass makes the prompt visible.
        // MessageDialogOkListener then reports its text as the result.
        final EditText editText = (EditText) dialogBuilder.findViewById(R.id.prompt_view);
        editText.setVisibility(View.VISIBLE);
        // A null or empty default leaves the field as inflated. Selecting all the prefilled text
        // makes the first keystroke replace it.
        if (!TextUtils.isEmpty(this.defaultText)) {
            editText.setText(this.defaultText);
            editText.selectAll();
        }
    }
}
