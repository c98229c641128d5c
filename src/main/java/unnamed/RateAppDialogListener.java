/*
 * Dialog click listener that always dismisses the dialog and, only for the positive button (-1),
 * calls AndroidUtils.openMarket with this app's own package name.
 */
package unnamed;

import android.content.DialogInterface;

import com.opera.android.OperaMainActivity;

public final class RateAppDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        if(i == -1)
            AndroidUtils.openMarket(activity, activity.getPackageName());
    }

    final OperaMainActivity activity;

    public RateAppDialogListener(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
