/*
 * Runnable that calls the static OperaMainActivity.runPendingAction helper for the activity
 * captured at construction.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class MainActivityActionRunnable
    implements Runnable
{

    public final void run()
    {
        OperaMainActivity.runPendingAction(activity);
    }

    final OperaMainActivity activity;

    public MainActivityActionRunnable(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
