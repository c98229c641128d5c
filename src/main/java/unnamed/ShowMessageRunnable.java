/*
 * When run, shows an alert whose text is one string resource formatted with a second string
 * resource as its only argument, both read from the activity's resources.
 */
package unnamed;

import android.content.res.Resources;

import com.opera.android.OperaMainActivity;

public final class ShowMessageRunnable
    implements Runnable
{

    public final void run()
    {
        Resources resources = activity.getResources();
        OperaMainActivity.showAlert(activity, resources.getString(2131361880, new Object[] {
            resources.getString(2131361868)
        }));
    }

    final OperaMainActivity activity;

    public ShowMessageRunnable(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
