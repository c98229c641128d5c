/*
 * Dialog click listener that ends the whole process with System.exit(0) on any button, without
 * checking which one was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.opera.android.OperaMainActivity;

public final class ExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        System.exit(0);
    }

    final OperaMainActivity activity;

    public ExitDialogListener(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
