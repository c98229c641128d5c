/*
 * Dismissable whose dismiss does nothing; it only keeps a reference to the given main activity.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class MainActivityCallback
    implements Dismissable
{

    public final void dismiss()
    {
    }

    final OperaMainActivity activity;

    public MainActivityCallback(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
