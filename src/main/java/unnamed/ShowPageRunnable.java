/*
 * Runnable that posts a fresh ShowPageEvent on the EventBus each time it runs.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class ShowPageRunnable
    implements Runnable
{

    public final void run()
    {
        EventBus.post(new ShowPageEvent());
    }

    final OperaMainActivity activity;

    public ShowPageRunnable(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
