package unnamed;

import android.text.Editable;

import com.opera.android.custom_views.OperaEditText;

/**
 * Added by OperaEditText when it has attributes: while auto direction is on, the field's text
 * direction follows what is typed (RTL when the text starts with a right-to-left character).
 */
public final class AutoDirectionTextWatcher extends SimpleTextWatcher {
    private final OperaEditText editText;

    public AutoDirectionTextWatcher(OperaEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (OperaEditText.isAutoDirectionEnabled(editText)) {
            editText.setTextDirection(AndroidUtils.getTextDirection(s.toString()));
        }
    }
}
