package unnamed;

import com.opera.android.OperaMainActivity;

public final class SearchSubmitCallback
    implements NavigationListener2
{

    /**
     * Loads a search for s in the current tab or, when newTab is set, in a new tab opened from it
     * with the SearchQuery source.
     */
    public final void onNavigate(String s, boolean flag, int i, boolean newTab)
    {
        activity.requestDefaultFocus();
        TabController2 tab = OperaMainActivity.getTabManager(activity).currentTab;
        if(newTab)
        {
            BrowserTabInterface session = OperaMainActivity.getBrowserFragment(activity).getPageState(false);
            tab = OperaMainActivity.getTabManager(activity).createTab(tab, session, true, TabOpenSource.SearchQuery);
        }
        SearchEngine pendingSearchEngine = tab.popPendingEntry();
        SearchEngine2 current = SearchEngineManager.instance.current;
        // The pending entry is reused only when flag is set and it belongs to the current engine.
        // Otherwise a fresh entry is built from the current engine's URL template, if there is a current engine.
        if(!flag || pendingSearchEngine == null || !pendingSearchEngine.getProvider().equals(current))
            tab.nextEntry = current == null ? null : SearchEngine.createFromTemplate(current, current.getUrl(), SearchQuery.forQuery(s), i);
        else
            tab.nextEntry = pendingSearchEngine.withQuery(s, i);
        if(tab.nextEntry != null)
            tab.loadUrl(tab.nextEntry.buildSearchUrl(!tab.privateMode), null, TabOpenSource.SearchQuery);
        // The engine title is recorded, when an engine is set, even when nextEntry was null and nothing loaded.
        SearchEngine2 searchEngine = SearchEngineManager.instance.current;
        if(searchEngine != null)
            AppServices.getSessionState().onNameChanged(
searchEngine.getTitle());
    }

    final OperaMainActivity activity;

    public SearchSubmitCallback(OperaMainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }
}
