/*
 * Lets the keyboard submit a dialog: the Done action or an Enter key press calls the dialog's
 * positive-button handler, just as a click on that button would, but only when the input field is
 * non-empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.OperaMainActivity;

public final class SearchEditorActionListener2
    implements android.widget.TextView.OnEditorActionListener
{

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 6 is EditorInfo.IME_ACTION_DONE. Both submit actions are consumed even when the input is
        // empty, so they never fall through to default handling.
        if(i == 6 || AndroidUtils.isEnterKeyDown(keyevent))
        {
            if(!TextUtils.isEmpty(input.getText()))
                listener.onClick(dialog, -1);
            return true;
        } else
        {
            return false;
        }
    }

    final OperaMainActivity activity;
    final EditText input;
    final DialogInterface.OnClickListener listener;
    final DialogBuilder dialog;

    public SearchEditorActionListener2(OperaMainActivity mainactivity, EditText edittext, DialogInterface.OnClickListener onclicklistener, DialogBuilder dialogbuilder)
    {
        super();
        activity = mainactivity;
        input = edittext;
        listener = onclicklistener;
        dialog = dialogbuilder;
    }
}
