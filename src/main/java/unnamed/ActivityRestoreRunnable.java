/*
 * Runnable wrapper that holds one main activity and, when run, hands it to the static
 * OperaMainActivity.initialize helper, so that call can run wherever a Runnable is accepted.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class ActivityRestoreRunnable
    implements Runnable
{

    /**
     * Initializes the main UI when run.
     */
    public final void run()
    {
        OperaMainActivity.initialize(activity);
    }

    final OperaMainActivity activity;

    public ActivityRestoreRunnable(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
