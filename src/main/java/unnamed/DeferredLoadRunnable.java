/*
 * Runnable that opens the held tab asynchronously with the default thread config when run, unless
 * the tab has become orphaned by then.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class DeferredLoadRunnable
    implements Runnable
{

    public final void run()
    {
        if(!tab.isOrphaned())
            tab.openAsync(null, ThreadConfig.DEFAULT);
    }

    final OperaMainActivity activity;
    final TabController2 tab;

    public DeferredLoadRunnable(OperaMainActivity mainactivity, TabController2 tabcontroller)
    {
        super();
        activity = mainactivity;
        tab = tabcontroller;
    }
}
