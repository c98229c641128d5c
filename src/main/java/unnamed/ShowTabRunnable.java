package unnamed;

import com.opera.android.OperaMainActivity;

public final class ShowTabRunnable
    implements Runnable
{

    public final void run()
    {
        // The downloads screen is not shown yet: it is opened, then pointed at download tabId
        // (-1 points at none).
        EventBus.post(FragmentTransition.createPop(new DownloadsScreen()));
        EventBus.post(new ShowDownloadsEvent(tabId));
    }

    final OperaMainActivity activity;
    final int tabId;

    public ShowTabRunnable(OperaMainActivity mainactivity, int i)
    {
        super();
        activity = mainactivity;
        tabId = i;
    }
}
