package unnamed;

import com.opera.android.OperaMainActivity;

public final class MenuItemClickListener
    implements ItemSelectionListener
{

    public final void onItemSelected(Object elem)
    {
        // elem must be an Integer id. Ids that match no case fall through to a generic
        // MenuSelectionEvent.
        int id = ((Integer)elem).intValue();
        if(id == R.string.menu_new_private_tab)
            activity.getOrCreateTab(true, OperaMainActivity.getTabManager(activity).currentTab);
        else
        if(id == 2131361932)
            EventBus.post(new TabActionEvent(TabAction.DEFAULT));
        else
        if(id == 2131362105)
            EventBus.post(new TabActionEvent(TabAction.ALTERNATE));
        else
            EventBus.post(new MenuSelectionEvent());
    }

    final OperaMainActivity activity;

    public MenuItemClickListener(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
