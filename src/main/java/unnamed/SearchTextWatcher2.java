/*
 * Keeps a dialog's positive button enabled only while the watched text is non-empty, checking
 * again on every text change; the before and after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.opera.android.OperaMainActivity;

public final class SearchTextWatcher2
    implements TextWatcher
{

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Only the length is checked, so text made only of whitespace still enables the button.
        boolean valid = !TextUtils.isEmpty(charsequence.toString());
        searchBox.setPositiveButtonEnabled(valid);
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    final OperaMainActivity activity;
    final DialogBuilder searchBox;

    public SearchTextWatcher2(OperaMainActivity mainactivity, DialogBuilder dialogbuilder)
    {
        super();
        activity = mainactivity;
        searchBox = dialogbuilder;
    }
}
