package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.bar.tablet.TabletTabBar;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.browser.Referrer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.chromium.base.SysUtils;

/**
 * Manages the tabs of a BrowserFragment.
 */
public final class TabManager2 {

    /**
     * List order is tab order. insertTab places a child directly after its parent.
     */
    public final List tabs; // List<TabController2>
    public TabController2 lastTab;
    public TabController2 currentTab;
    /** Closed at the next start instead of being restored (the browser was left from it). */
    public TabController2 tabToCloseOnRestart;
    public String homeUrl;

    public final CompositeListener listenerHolder;

    BrowserFragment frag;
    /**
     * Stays null when SHA-1 is unavailable, and hashUrl then returns null.
     */
    private MessageDigest sha1Digest;
    private final ObserverList observers;

    public TabManager2(BrowserFragment f) {
        tabs = new LinkedList();
        lastTab = null;
        observers = new ObserverList();
        listenerHolder = new CompositeListener();

        this.frag = f;
        try {
            sha1Digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
        	
        }
    }

    /**
     * <p>Adds a tab observer to get notified of tab changes.</p>
     *
     * @param observer The observer to add.
     * @see #removeObserver(TabManagerObserver)
     */
    public final void addObserver(TabManagerObserver observer) {
        observers.addObserver(observer);
    }

    /**
     * <p>Removes a tab observer.</p>
     *
     * @param observer The observer to remove.
     * @see #addObserver(TabManagerObserver)
     */
    public final void removeObserver(TabManagerObserver observer) {
        observers.removeObserver(observer);
    }

    /**
     * <p>Adds a tab listener to get notified of actions on any tab.</p>
     *
     * @param listener The listener to add.
     * @see CompositeListener
     * @see #listenerHolder
     */
    public final void addListener(TabListener listener) {
        listenerHolder.listeners.addObserver(listener);
    }

    /**
     * Linear scan that returns the first tab with the id, or null if none matches.
     */
    public final TabController2 getTabById(int id) {
        Iterator iterator = tabs.iterator();
        TabController2 tc;
        do {
            if (!iterator.hasNext()) {
                tc = null;
                return tc;
            }
            tc = (TabController2) iterator.next();
        } while (tc.tabId != id);
        return tc;
    }

    /**
     * <p>Switches from the current tab to the specified tab.</p>
     * <p>This will invoke any registered tab manager observers.</p>
     * <p>Call this method to make sure the specified tab becomes the new 'current' tab.</p>
     * <p>This will deactivate the previous tab.</p>
     *
     * @param nextTab The tab to become the current tab.
     * @see #setCurrentTab(TabController2)
     * @see #observers
     * @see #currentTab
     */
    public final void switchTo(TabController2 nextTab) {
        // Without a live current tab the switch happens at once. On phone layout it is deferred
        // through a TimedCallback on the current tab. SwitchTabTask rechecks orphaning when it
        // runs.
        if (nextTab != currentTab) if (currentTab == null || currentTab.isOrphaned()) {
            setCurrentTab(nextTab);
        } else {
            Runnable switchTabTask = new SwitchTabTask(this, nextTab);
            if (!AppServices.getSettings().isTabletLayout()) {
                new TimedCallback(currentTab, switchTabTask, ThreadConfig.AFTER_LOAD);
            } else {
                switchTabTask.run();
            }
        }
    }

    /**
     * The old tab is deactivated before the new one is activated. Observers hear nothing when the
     * new tab is null, so their newTab is never null.
     */
    final void setCurrentTab(TabController2 t) {
        if (t == this.currentTab) return;
        TabController2 old = this.currentTab;
        if (old != null) old.setActive2(false);
        this.currentTab = t;
        if (t != null) {
            currentTab.setActive2(true);
            Iterator iterator = observers.iterator();
            while (iterator.hasNext()) {
                ((TabManagerObserver) iterator.next()).onActiveTabChanged(old, t);
            }
        }
    }

    /**
     * <p>Counts the tabs whose private mode equals the given flag.</p>
     *
     * @param flags Whether to count private or normal ones.
     * @return the number of private tabs if true, of normal tabs otherwise.
     */
    public final int countTabsByFlag(boolean flags) {
        int i = 0;
        Iterator iterator = tabs.iterator();
        while (iterator.hasNext()) {
            if (((TabController2) iterator.next()).privateMode == flags) {
                i++;
            }
        }
        return i;
    }

    public final int getTabCount() {
        return tabs.size();
    }

    public final TabController2 createTab(TabController2 parent, BrowserTabInterface tab, boolean makeCurrent, TabOpenSource openSource) {
        TabController2 tabController = newTab(tab, openSource);
        insertTab(parent, tabController, makeCurrent);
        return tabController;
    }

    private void insertTab(TabController2 parent, TabController2 child, boolean selectChild) {
        // A parent not in the list gives indexOf -1 and so position 0. Without a parent the tab is
        // appended.
        int after = parent != null ? tabs.indexOf(parent) + 1 : tabs.size();
        tabs.add(after, child);
        // Observers see the insertion and the new count before any selection change.
        notifyTabInserted(child, parent);
        notifyTabCountChanged();
        // The first tab, or a selected tab while none is current, becomes current directly.
        // Otherwise switchTo may defer the change.
        if (getTabCount() == 1 || selectChild && currentTab == null) {
            setCurrentTab(child);
        } else if (selectChild) {
            switchTo(child);
        }
    }

    public final TabController2 openUrl(String url, TabOpenSource openSource) {
        return openTab(false, null, true, url, openSource, null);
    }

    public final TabController2 openTab(boolean isPrivate, TabController2 parent, boolean makeCurrent, String url, TabOpenSource openSource, Referrer referrer) {
        // A parent that is not one of these tabs is dropped, so the new tab is appended.
        if (tabs.indexOf(parent) < 0) parent = null;
        TabController2 ret;
        if (!makeCurrent && SysUtils.isLowEndDevice()) {
            // background tab on a low-end device: created without a page state
            ret = new TabController2(frag, url, isPrivate, openSource, referrer);
            ret.addListener(listenerHolder);
            insertTab(parent, ret, makeCurrent);
        } else {
            BrowserTabInterface state = frag.getPageState(isPrivate);
            ret = newTab(state, openSource);
            insertTab(parent, ret, makeCurrent);
            // Internal UI URLs are put in the history as its one entry and switched to that
            // entry's web view. Other URLs load normally, and the action is recorded only for a
            // current tab.
            if (makeCurrent && UrlUtils.isOperaUiUrl(url)) {
                TabHistory request = new TabHistory();
                request.entries = new ArrayList(1);
                request.entries.add(new HistoryEntry2(url, url, url));
                state.setHistory(new SavedEntries(ret, 1, request));
                ret.switchWebView(state.getHistory().entryAt(0).index(), url);
            } else {
                ret.loadUrl(url, referrer, openSource);
                if (makeCurrent) {
                    frag.switchToTabWithTimeout(ret, PageKind.kindOf(ret));
                }
            }
        }
        return ret;
    }

    public final void closeTab(TabController2 controller) {
        // Measured before anything changes. Closing the last tab first opens a home tab, so the
        // list never empties and a neighbour always exists below.
        boolean willBeLastTab = getTabCount() == 1;
        if (willBeLastTab) {
            // Open the new default tab with the home URL.
            openTab(
                    false, /* not private */
                    null, /* no parent */
                    true, /* make current */
                    homeUrl, /* use home URL */
                    TabOpenSource.Link, /* opened from a link */
                    null
                    );
        }
        if (controller == currentTab) {
        	// On the tablet layout the next tab is taken from the tab bar.
            int tabIndex = -1; // initial indicates that it hasn't been found yet.
            if (AppServices.getSettings().isTabletLayout()) {
                TabletTabBar tabBar = (TabletTabBar)frag.getActivity().findViewById(R.id.tablet_tab_bar);
                TabController2 hiddenTab = null;
                // find the tab to be selected next, first among the hidden tabs
                if (!tabBar.hiddenTabs.isEmpty()) {
                    hiddenTab = (TabController2) tabBar.hiddenTabs.get(0);
                } else if (TabletTabBar.isPrivateTabOf(controller)) {
                	// only get the first entry
                    hiddenTab = (TabController2) tabBar.hiddenNormalTabs.get(0);
                }

                if (hiddenTab != null) {
                    tabIndex = tabs.indexOf(hiddenTab);
                }
            }

            if (tabIndex < 0) {
            	// this is general way to handle closing tab to move focus to its neighbor
            	// either backward or forward
            	int currentTabIndex = tabs.indexOf(controller);
            	// The tab at index 0 hands focus to index 1. Every other tab hands it to the tab
            	// before it.
            	if (currentTabIndex > 0) {
            		// try to move the focus back to the previous tab
            		tabIndex = currentTabIndex - 1;
            	} else {
            		// try to move the focus forward to the next tab, instead
            		tabIndex = currentTabIndex + 1;
            	}
            }

            // Chosen and applied before removal, so indexes still match and the closing tab gets
            // deactivated.
            setCurrentTab((TabController2)tabs.get(tabIndex));
        }
        tabs.remove(controller); // remove from the list
        // Clean up the tab
        releaseTab(controller);
        notifyTabCountChanged();
        // Sent after the last original tab is gone, even though the replacement home tab already
        // exists.
        if (willBeLastTab) { // if was last tab then notify observers to cleanup.
            Iterator iterator = observers.iterator();

            while (iterator.hasNext()) {
                TabManagerObserver obs = (TabManagerObserver) iterator.next();
                obs.onTabsCleared();
            }
        }
    }

    /**
     * <p>Clean up any resources associated with the tab.</p>
     *
     * @param t The tab to release.
     */
    private void releaseTab(final TabController2 t) {
        // Save tab to RecentlyClosedTabs before shutting down.
    	// Only normal tabs are added to the recently closed list, private tabs are not.
        if (!t.privateMode && !UrlUtils.isOperaUi(t.url) && !t.secure &&  t.webView == null && t.getBackend().isNormalTab()) {
            RecentlyClosedTabs.init(frag.getActivity());
            RecentlyClosedTabs rctabs = RecentlyClosedTabs.instance;
            final String url = t.url;
            // An earlier entry for the same URL is removed so each URL appears once, newest first.
            if (!TextUtils.isEmpty(url)) {
                Iterator iterator = rctabs.items.iterator();
                while (iterator.hasNext()) {
                    if (url.equals(((RecentTabEntry)iterator.next()).url)) {
                        iterator.remove();
                        break;
                    }
                }
                // Trimmed to 9 before the add, so the list holds at most 10.
                while (rctabs.items.size() >= 10) {
                    // limit the list to 10 entries
                    rctabs.items.removeLast();
                }
                // add to the front of the recently closed tabs.
                rctabs.items.addFirst(new RecentTabEntry(t.getDisplayTitle(), url));
                rctabs.save();
            }
        }
        // Clean up resources
        t.cancelReload();
        ((BrowserTabInterface) t.backendHolder.get()).release();
        for (int i = 0; i < t.webViews.size(); i++) {
            ((NavigationState) t.webViews.valueAt(i)).destroy();
        }
        t.webViews.clear();

        // Keeps lastTab from pointing at a released tab.
        if (t == lastTab) {
            lastTab = null;
        }
        for (TabManagerObserver observer : (Iterable<TabManagerObserver>) observers) {
            observer.onTabClosed(t);
        }
    }

    public final void closeOtherTabs(TabController2 tabToKeep) {
        // The kept tab becomes current first, so the current tab is never one being released.
        setCurrentTab(tabToKeep);

        Iterator iterator = tabs.iterator();
        while (iterator.hasNext()) {
            TabController2 tc = (TabController2) iterator.next();
            if (tc != tabToKeep) {
                // Removal goes through the iterator so the loop can keep walking the same list.
                iterator.remove();
                releaseTab(tc);
            }
        }
        // Sent once after all removals. onTabClosed fires per tab inside releaseTab.
        notifyTabCountChanged();
    }

    public final void restoreSession(TabSessionState state) {
        // One NavigationState per internal URL, shared by all entries with that URL and destroyed
        // once every tab is built.
        Map newestIconForHistory = new HashMap();
        TabController2 newTab;
        TabController2 parent = null;
        for (int i = 0; i < state.tabs.size(); i++) {
            final TabHistory history = (TabHistory) state.tabs.get(i);
            Iterator iterator = history.entries.iterator();
            while (iterator.hasNext()) {
                final HistoryEntry2 entry = (HistoryEntry2) iterator.next();
                if (UrlUtils.isOperaUiUrl(entry.url)) {
                    NavigationState entryState = (NavigationState) newestIconForHistory.get(entry.url);
                    if (entryState == null) {
                        final Uri uri = Uri.parse(entry.url);
                        final ProtocolHandler handler = frag.getHostHandler(uri);
                        if (handler != null) {
                            entryState = handler.createView(uri);
                            newestIconForHistory.put(entry.url, entryState);
                        }
                    }
                    // update title always to newest on restore
                    if (entryState != null && !entryState.getTitle().equals(entry.displayTitle)) {
                        entry.displayTitle = entryState.getTitle();
                    }
                }
            }
            newTab = new TabController2(frag, history);
            newTab.addListener(listenerHolder);
            tabs.add(newTab);
            notifyTabInserted(newTab, parent);
            // Tabs are appended in order, each reported with the previous restored tab as parent.
            // The first has none.
            parent = newTab;
        }

        Iterator iterator = newestIconForHistory.values().iterator();
        while (iterator.hasNext()) {
            NavigationState navState = (NavigationState) iterator.next();
            navState.destroy();
        }

        notifyTabCountChanged();
        // selectedIndex indexes the manager's whole tab list. TabSessionState.readFrom clamps it
        // to the number of tabs read.
        setCurrentTab((TabController2) tabs.get(state.selectedIndex));
    }

    /**
     * Uppercase hex SHA-1 of the URL's bytes in the default charset. A 20-byte digest gives
     * "%040X", 40 digits with leading zeros kept.
     */
    public final String hashUrl(String url) {
        String result = null;
        if (sha1Digest != null) {
            // Clears any leftover input. The single digest instance is shared by every call.
            sha1Digest.reset();
            byte[] urlBytes = sha1Digest.digest(url.getBytes());
            BigInteger bi = new BigInteger(1, urlBytes);
            result = String.format("%0" + (urlBytes.length << 1) + "X", bi);
        } else {
            AndroidUtils.logErrorTag("TabManager", "SHA-1 digest needed to generate url hashes");
        }

        return result;
    }

    private TabController2 newTab(BrowserTabInterface state, TabOpenSource openSource) {
        TabController2 tabController = new TabController2(frag, state, openSource);
        // Every tab reports to listenerHolder, so listeners added with addListener hear all tabs.
        tabController.addListener(listenerHolder);
        return tabController;
    }

    /**
     * <p>Notifies all tab manager listeners of a new inserted tab.</p>
     *
     * @param tabController The newly created tab.
     * @param parent The parent of the inserted tab.
     */
    private void notifyTabInserted(TabController2 tabController, TabController2 parent) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext()) {
            TabManagerObserver obs = (TabManagerObserver) iterator.next();
            obs.onTabInserted(tabController, parent);
        }
    }

    private void notifyTabCountChanged() {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext()) {
            TabManagerObserver obs = (TabManagerObserver) iterator.next();
            obs.onTabCountChanged(this.tabs.size());
        }
    }
}
