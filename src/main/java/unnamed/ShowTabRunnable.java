package unnamed;

import com.opera.android.OperaMainActivity;

public final class ShowTabRunnable
    implements Runnable
{

    public final void run()
    {
        // The request is built for tabId, owned by this activity, and posted as a navigation.
        PageRequest tab = PageRequest.create(tabId);
        tab.owner = activity;
        EventBus.post(new NavigateEvent(tab));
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
