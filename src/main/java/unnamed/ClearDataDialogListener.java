/*
 * Handles a dialog's buttons: on the positive button it pauses every download still in progress,
 * cancels all notifications of the download notification manager, and exits the activity; any
 * button then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.opera.android.OperaMainActivity;

import java.util.List;

public final class ClearDataDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // -1 is DialogInterface.BUTTON_POSITIVE; negative and neutral buttons only dismiss.
        if(i == -1)
        {
            for(Download item : (List<Download>)DownloadManager2.getInstance().downloads)
            {
                if(item.isInProgress())
                    item.pause();
            }
            DownloadNotificationManager.getInstance().notificationManager.cancelAll();
            OperaMainActivity.exit(activity, true);
        }
        dialoginterface.dismiss();
    }

    final OperaMainActivity activity;

    public ClearDataDialogListener(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
