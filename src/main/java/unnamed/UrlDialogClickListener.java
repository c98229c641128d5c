/*
 * Handles a dialog that adds a search engine: on the positive button (-1) it registers the stored
 * URL with the text currently in the input field, and any button then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.opera.android.OperaMainActivity;

public final class UrlDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == -1)
        {
            SearchEngineManager engineManager = SearchEngineManager.instance;
            // The text is read at click time, not when the listener was built, so edits made up to
            // the click are included.
            engineManager.addEngine(url, input.getText().toString());
        }
        dialoginterface.dismiss();
    }

    final OperaMainActivity activity;
    final String url;
    final EditText input;

    public UrlDialogClickListener(OperaMainActivity mainactivity, String s, EditText edittext)
    {
        super();
        activity = mainactivity;
        url = s;
        input = edittext;
    }
}
