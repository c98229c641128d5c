/*
 * Dispatches a selected menu item, given as a boxed string resource id, to the matching
 * main-activity action. Ids are compared one after another; two raw ids post DEFAULT or ALTERNATE
 * tab action events on the EventBus instead, and an id that matches nothing posts a generic
 * MenuSelectionEvent.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class MenuItemClickListener
    implements ItemSelectionListener
{

    public final void onItemSelected(Object elem)
    {
        // The item must be an Integer; any other type throws ClassCastException here.
        int id = ((Integer)elem).intValue();
        if(id == R.string.menu_new_private_tab)
            activity.getOrCreateTab(true, OperaMainActivity.getTabManager(activity).currentTab);
        else
        if(id == R.string.menu_new_tab)
            activity.onNewTabClicked();
        else
        if(id == R.string.menu_share)
            activity.onShareClicked();
        else
        if(id == R.string.menu_find_in_page)
            activity.onFindInPageClicked();
        else
        if(id == R.string.menu_stop)
            activity.onStopClicked();
        else
        if(id == R.string.refresh_page)
            activity.onReloadClicked();
        else
        if(id == R.string.menu_downloads)
            activity.onDownloadsClicked();
        else
        if(id == R.string.menu_settings)
            activity.onSettingsClicked();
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
