/*
 * Each onLayout call passes the captured main activity to the static
 * OperaMainActivity.toggleTabMenu helper.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class ActivityDismissCallback
    implements LayoutCallback
{

    public final void onLayout()
    {
        OperaMainActivity.toggleTabMenu(activity);
    }

    final OperaMainActivity activity;

    public ActivityDismissCallback(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
