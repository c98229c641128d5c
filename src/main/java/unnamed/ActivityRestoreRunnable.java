package unnamed;

import com.opera.android.OperaMainActivity;

public final class ActivityRestoreRunnable
    implements Runnable
{

    /**
     * Restores the activity's state when run.
     */
    public final void run()
    {
        OperaMainActivity.restoreState(activity);
    }

    final OperaMainActivity activity;

    public ActivityRestoreRunnable(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
