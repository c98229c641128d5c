/*
 * Runnable that captures a main activity so its static refreshState helper can run wherever a
 * Runnable is accepted.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class ActivityUpdateRunnable
    implements Runnable
{

    public final void run()
    {
        OperaMainActivity.refreshState(activity);
    }

    final OperaMainActivity activity;

    public ActivityUpdateRunnable(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
