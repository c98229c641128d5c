/*
 * Posts a MenuHideEvent on the EventBus and then runs the optional callback; a null callback is
 * allowed and is skipped.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class PostCallbackRunnable
    implements Runnable
{

    public final void run()
    {
        EventBus.post(new MenuHideEvent());
        if(callback != null)
            callback.run();
    }

    final OperaMainActivity activity;
    final Runnable callback;

    public PostCallbackRunnable(OperaMainActivity mainactivity, Runnable runnable)
    {
        super();
        activity = mainactivity;
        callback = runnable;
    }
}
