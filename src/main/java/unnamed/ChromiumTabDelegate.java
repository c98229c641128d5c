/*
 * Adapts a Chromium tab, made of a ChromiumTabHost and its ChromiumTabView, to
 * BrowserTabInterface. The constructor registers four observers on the host: a dialog listener, a
 * load listener, a find-in-page result listener and a history listener. setTabController adds a
 * fifth observer and replaces it on each call. Most methods forward to the host's ContentViewCore,
 * to its WebContents (contentView.b()) or to that WebContents' NavigationController. History calls
 * go through NavigationHistoryListener, and the find methods all drive one FindInPageSession built
 * from the same WebContents.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.browser.Referrer;
import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.GURL;
import com.opera.android.op.NativeSavePageHelper;
import com.opera.android.op.NavigationEntry;
import com.opera.android.op.NavigationHistory;
import com.opera.android.op.PageState;

import org.chromium.content.browser.ContentViewCore;
import org.chromium.content_public.browser.LoadUrlParams;
import org.chromium.content_public.browser.NavigationController;
import org.chromium.content_public.browser.WebContents;

public final class ChromiumTabDelegate implements BrowserTabInterface {
    /**
     * Set only by setTabController. Until then it is null, and anything that reads it through this
     * delegate, such as ClickRunnable or PageFinishedListener, would throw.
     */
    public TabController listener;
    public ChromiumTabHost tabContents;
    public ChromiumTabView tabView;
    private TabDialogState menuHelper;
    private PageFinishedListener loadListener;
    private FindInPageSession findHelper;
    private NavigationHistoryListener historyHelper;
    /**
     * The observer currently registered for listener. It is kept so that the next setTabController
     * call can unregister it.
     */
    private TabWebListener listenerAdapter;

    public ChromiumTabDelegate(ChromiumTabHost tabContents, ChromiumTabView tabView) {
        this.tabContents = tabContents;
        this.tabView = tabView;
        this.menuHelper = new TabDialogState(this.tabContents.tabFeatures, tabView, new ClickRunnable(this,
                (byte) 0));
        tabContents.addObserver(new TabDialogListener(this.menuHelper));
        this.loadListener = new PageFinishedListener(this, (byte) 0);
        tabContents.addObserver(this.loadListener);
        this.findHelper = new FindInPageSession(tabContents.contentView.b());
        FindInPageSession other = this.findHelper;
        // The result listener is created only when the session has none, so an existing one is
        // reused rather than duplicated.
        if (other.resultListener == null) {
            other.resultListener = new FindInPageResultListener(other, (byte) 0);
        }
        tabContents.addObserver(other.resultListener);
        this.historyHelper = new NavigationHistoryListener(tabContents);
        tabContents.addObserver(this.historyHelper);
    }

    private NavigationController getNavigationController() {
        // The NavigationController of the current WebContents is fetched on each call rather than
        // cached.
        return tabContents.contentView.b().a();
    }

    @Override
    public final TabController getTabController() {
        return listener;
    }

    @Override
    public final void setTabController(final TabController listener) {
        // Removing the old adapter first keeps exactly one TabWebListener registered on the host,
        // however often the controller is replaced.
        if (listenerAdapter != null) {
            tabContents.observers.removeObserver(listenerAdapter);
        }
        this.listener = listener;
        listenerAdapter = new TabWebListener(listener);
        tabContents.addObserver(listenerAdapter);
        // The same controller is also handed to the host and the view, so all three stay pointed
        // at one object.
        tabContents.listener = listener;
        tabView.bridge = listener;
    }

    @Override
    public final TabContainer getTabContainer() {
        return this.tabContents.tabFeatures;
    }

    @Override
    public final void setIncognito(final boolean incognito) {
        // true shows the tab, attaches the view and makes this host the container's window and
        // controls listener. false hides and detaches the tab.
        if (incognito) {
            TabContainer tabControl = this.tabContents.tabFeatures;
            ChromiumTabImpl tabContents = this.tabContents;
            tabContents.showTab();
            this.tabView.attach(true);
            tabControl.tabObserver.controlsHost.setListener(tabContents);
            tabControl.window = tabContents;
        } else {
            TabContainer tabControl = this.tabContents.tabFeatures;
            ChromiumTabImpl tabContents = this.tabContents;
            tabContents.hideTab();
            this.tabView.attach(false);
            // Shared state is cleared only when this tab is the container's window, so hiding some
            // other tab leaves the active one untouched.
            if (tabControl.window == tabContents) {
                tabControl.session.fullscreenController.clearSelection();
                tabControl.tabObserver.controlsHost.reset();
                tabControl.window = null;
            }
        }
    }

    /**
     * WHEN_ACTIVE schedules only for a hidden tab, and FORCED always schedules with the forced
     * flag. Any other mode waits for layout. In every path that does not schedule, the callback
     * gets null at once.
     */
    @Override
    public final void showView(final ResultCallback3 callback, final int wait) {
        if (wait == ThreadConfig.AFTER_LOAD) {
            if (tabContents.hidden) {
                this.tabContents.scheduleCallback(callback, false);
            } else {
                callback.accept(null);
            }
        } else if (wait == ThreadConfig.ALTERNATE) {
            this.tabContents.scheduleCallback(callback, true);
        } else {
            // Only schedule once the container view has been laid out
            final View view = this.tabContents.tabFeatures.view;
            // For example, if the root view is present but the container measures 0 by 100 before
            // its first layout, the check fails and the callback receives null.
            final boolean alreadyLaidOut =
                    this.tabView.getRootView() != null &&
                            view.getWidth() != 0 &&
                            view.getHeight() != 0;
            if(alreadyLaidOut){
                this.tabContents.scheduleCallback(callback, false);
            } else {
                callback.accept(null);
            }
        }
    }

    @Override
    public final void stopRendering() {
        this.tabContents.contentView.a(SystemClock.uptimeMillis());
    }

    @Override
    public final void setHistory(TabStack history) {
        NavigationHistoryListener helper = historyHelper;
        // A null or empty stack returns at once and leaves the current history unchanged.
        if (history != null && history.size() != 0) {
            NavigationHistory history2;
            if (history instanceof NavigationHistoryList) {
                // A stack that already wraps a native history is passed through as-is, with no
                // rebuilding.
                history2 = ((NavigationHistoryList) history).history;
            } else {
                // Rebuild the native history from the stored entries
                history2 = new NavigationHistory();
                int count = history.size();
                for (int i = 0; i < count; i++) {
                    NavigationEntry entry = history2.AppendNewEntry();
                    TabEntry item = history.entryAt(i);
                    entry.SetURL(new GURL(item.url()));
                    // The virtual URL is built from title() and the title from displayTitle(),
                    // with a missing display title stored as an empty string.
                    entry.SetVirtualURL(new GURL(item.title()));
                    entry.SetTitle(item.displayTitle() != null ? item.displayTitle() : "");
                    // Page ids follow the stack position: for a stack of 3 entries they are 0, 1
                    // and 2.
                    entry.SetPageID(i);
                    entry.SetIsOverridingUserAgent(true);
                    // Page state is decoded only when the stored entry has some, so entries
                    // without it keep the native default.
                    if (item.pageState() != null) {
                        entry.SetPageState(PageState.PageStateFromEncodedData(item.pageState()));
                    }
                }
                // The current index is set only after every entry has been appended, so it refers
                // to an existing entry.
                history2.set_current_entry(history.currentIndex());
            }
            helper.tab.setNavigationHistory(history2);
            helper.refreshHistory();
        }
    }

    @Override
    public final boolean isNormalTab() {
        return !this.tabContents.isPrivateTab();
    }

    @Override
    public final TabStack getHistory() {
        NavigationHistoryListener historyListener = historyHelper;
        // The history is rebuilt lazily, the first time it is read or after a refresh has been
        // flagged, and the cached object is returned otherwise.
        if (historyListener.history == null || historyListener.pendingRefresh) {
            historyListener.refreshHistory();
        }
        return historyListener.history;
    }

    @Override
    public final void loadUrlWithReferrer(String url, final Referrer referrer, final TabOpenSource opener) {
        LoadUrlParams params = UrlUtils.createLoadUrlParams(url, referrer, opener);
        // createLoadUrlParams may return null, in which case nothing is loaded and no error is
        // raised.
        if (params != null) {
            getNavigationController().loadUrl(params);
        }
    }

    @Override
    public final void setProgress(int progress) {
        NavigationController nav = getNavigationController();
        nav.b(progress);
    }

    @Override
    public final boolean canGoBack() {
        NavigationController nav = getNavigationController();
        return nav.a();
    }

    @Override
    public final boolean canGoForward() {
        NavigationController nav = getNavigationController();
        return nav.b();
    }

    @Override
    public final void stop() {
        this.tabContents.contentView.b().c();
    }

    @Override
    public final void goBack() {
        // When the host's controller has a current entry, this reloads the tab's current URL as a
        // link load. Otherwise it calls e() on the NavigationController.
        if (this.tabContents.navigationController.hasCurrentEntry()) {
            loadUrlWithReferrer(this.tabContents.getUrl(), null, TabOpenSource.Link);
        } else {
            getNavigationController().e();
        }
    }

    @Override
    public final void postOnUi(Runnable runnable) {
        tabContents.requestFrameCallback(new RunnableCallback(runnable));
    }

    @Override
    public final boolean canLoad(final String url) {
        // Saves the current page through storage. It uses url when given and the WebContents'
        // current URL when url is null.
        WebContents webContents = this.tabContents.navigationController.tab.contentView.b();
        final String currentUrl = webContents.b();
        String title = webContents.o();
        SavedPageItem item = AppServices.getStorage().createPage(title, url == null ? currentUrl : url,
                                                        NativeSavePageHelper.IsSavable(webContents));
        // A null item returns false. A successful native save returns true. If the native save
        // fails, the item is passed to onItemAdded and the method returns false.
        if (item != null) {
            if (NativeSavePageHelper.SavePage(webContents, item.getFile())) {
                return true;
            } else {
                AppServices.getStorage().onItemAdded(item);
            }
        }
        return false;
    }

    @Override
    public final boolean isPrivate() {
        return this.tabContents.navigationController.hasCurrentEntry();
    }

    @Override
    public final void release() {
        // The container is read before destroyTab, then the bridge is cleared, the view is
        // detached from its parent if it has one, and finally this delegate leaves the container's
        // tab list.
        TabContainer tabControl = this.tabContents.tabFeatures;
        this.tabContents.destroyTab();
        this.tabView.bridge = null;
        final ChromiumTabView view = this.tabView;
        final FrameLayout parent = (FrameLayout) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        tabControl.tabs.remove(this);
    }

    @Override
    public final void setTitle(String text) {
        FindInPageSession findHelper = this.findHelper;
        // Stores the text so that the later find calls below search for it again.
        findHelper.searchText = text;
        findHelper.nativeFindInPage.Find(findHelper.id, findHelper.searchText, true, false, false);
    }

    @Override
    public final void reloadBypassCache() {
        FindInPageSession findHelper = this.findHelper;
        // Repeats the stored search with the last flag set to true.
        findHelper.nativeFindInPage.Find(findHelper.id, findHelper.searchText, true, false, true);
    }

    @Override
    public final void clearHistory() {
        FindInPageSession findHelper = this.findHelper;
        // Repeats the stored search with the first flag false and the last flag true.
        findHelper.nativeFindInPage.Find(findHelper.id, findHelper.searchText, false, false, true);
    }

    @Override
    public final void toggleFullscreen() {
        FindInPageSession findHelper = this.findHelper;
        // Cancels the native find session. The stored search text is kept.
        findHelper.nativeFindInPage.Cancel();
    }

    @Override
    public final void pause() {
        this.tabView.contentView.r();
    }

    @Override
    public final void resume() {
        this.tabContents.contentView.l();
    }

    @Override
    public final void onDestroy() {
        this.tabContents.contentView.m();
    }

    /**
     * Keeps x at ceil of t().a() and moves y to px. For example, an x of 12.3 becomes 13 while y
     * becomes px.
     */
    private void scrollTo(int px) {
        ContentViewCore contentViewCore = tabContents.contentView;
        contentViewCore.b((float) ((int) Math.ceil(contentViewCore.t().a())), (float) px);
    }

    @Override
    public final void showDownloads() {
        stopRendering();
        // Stops any ongoing fling first, so the scroll to y = 0 is not overridden by it.
        scrollTo(0);
    }

    @Override
    public final void showSettings() {
        stopRendering();
        // The target y is t().h() minus the view's height. For example, 3000 minus 800 gives 2200.
        int yScroll = tabContents.contentView.t().h() - tabView.getHeight();
        scrollTo(yScroll);
    }

    @Override
    public final boolean hasPendingNavigation() {
        return tabContents.isPrivateTab();
    }

    @Override
    public final void onTabCreated() {
        tabContents.requestUpdateWebkitPreferences();
    }

    @Override
    public final void loadUrlWithCallback(String url, ScriptCallback callback) {
        // The string is evaluated as JavaScript, and its result string is passed to callback
        // through the adapter.
        JavaScriptCallbackAdapter adapter = new JavaScriptCallbackAdapter(this, callback);
        tabContents.contentView.b().evaluateJavaScript(url, adapter);
    }

    @Override
    public final WebContents getWebContents() {
        return tabContents.contentView.b();
    }
}
