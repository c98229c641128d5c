package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.opera.android.news.NewsViewLayout;
import com.opera.android.startpage.StartPageViewPager;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Start page tab state. currentIndex holds a page id, mapped to a pager position through the
 * adapter.
 */
final class StartPageTab extends FragmentState {
    
    final StartPageView owner;
    private final StartPageViewPager pager;
    private final StartPageAdapter adapter;
    /**
     * Pager view state saved for this tab.
     */
    private SparseArray savedState;
    int currentIndex;
    boolean visible;

    
    protected StartPageTab(StartPageView owner, StartPageViewPager pager, StartPageAdapter adapter) {
        super(owner, pager);
        this.owner = owner;
        this.pager = pager;
        this.adapter = adapter;
        // Registered weakly so reset events can reload this tab without keeping it alive.
        owner.pendingPages.add(new WeakReference(this));
    }
    
    @Override
    public final void onDetach() {
        super.onDetach();
        // unlink from page list
        Iterator it = owner.pendingPages.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == this) {
                it.remove();
                return;
            }
        }
    }
    
    private int resolveIndex(int selected) {
        // Maps a page id to a pager position, and an unknown id falls back to the default page.
        // With ids {0, 1, 2}, id 5 gives position 1.
        int index = adapter.indexOfPageId(selected);
        return index == -2 ? adapter.indexOfPageId(owner.getDefaultIndex()) : index;
    }
    
    private void selectPage(int selected) {
        pager.setCurrentItem(resolveIndex(selected), false);
    }
    
    @Override
    public final View getView() {
        return owner.rootView;
    }
    
    @Override
    protected final void onEnterState() {
        visible = true;
        StartPageAdapter adapter = this.adapter;
        int selectedIndex = this.pager.getCurrentItem();
        for (int i = 0; i < adapter.pages.length; i++) {
            adapter.pages[i].onDestroy();
        }
        // onShow restores the place before this runs, without reporting it as a page change, so
        // the page id read here is the one shown: it is posted as the page selected. Marks the
        // start page shown on page id 0.
        EventBus.post(new StartPageSelection(this.currentIndex));
        if (currentIndex == 0) {
            StartupInitializer.markStartPageShown();
        }
    }

    @Override
    protected final void onRestoreState() {
        if (StartPageView.savedState == null) {
            // display currently selected index if no saved state exists
            selectPage(currentIndex);
        } else {
            onRestoreSaved();
        }
    }
    
    private void onRestoreSaved() {
        // Without a per-tab snapshot, the shared one is restored and the tab's own page is
        // selected afterwards. The id is read first because restoring may move the pager.
        if (savedState == null) {
            int index = currentIndex;
            pager.restoreHierarchyState(StartPageView.savedState);
            selectPage(index);
        } else {
            // restore local state
            pager.restoreHierarchyState(savedState);
        }
    }
    
    @Override
    protected final void onLeaveState() {
        int i = 0;
        visible = false;
        StartPageAdapter adapter = this.adapter;
        int pagerIndex = this.pager.getCurrentItem();
        // Calls onHide on every page, whichever one the pager shows.
        while (true) {
            int pagerIndex2 = pagerIndex;
            if (i < adapter.pages.length) {
                adapter.pages[i].onHide();
                i++;
                pagerIndex = pagerIndex2;
            } else {
                return;
            }
        }
    }
    
    
    @Override
    protected final void onSaveState() {
        // Each save replaces the previous per-tab snapshot.
        savedState = new SparseArray();
        pager.saveHierarchyState(savedState);
    }
    
    @Override
    public final String getUrl() {
        StartPageView startPageView = this.owner;
        // Encodes the page id so stateFor can reopen the same page.
        return StartPageView.buildUrl(this.currentIndex);
    }

    @Override
    public final void onPageSelected(int position) {
        int oldIndex = this.currentIndex;
        // Converts the pager position to a page id before notifying listeners.
        this.currentIndex = this.adapter.pageIds[position];
        super.onPageSelected(position);
        // Posted on every call, even when the id is unchanged. Startup is marked only on a move to
        // id 0.
        EventBus.post(new StartPageSelection(this.currentIndex));
        if (oldIndex != this.currentIndex) {
            StartPageDataSource dataSource = this.owner.dataSource;
            if (this.currentIndex == 0) {
                StartupInitializer.markStartPageShown();
            }
        }
    }
    
    @Override
    protected final String getTitleText() {
        return this.adapter.getPageTitleText(resolveIndex(this.currentIndex));
    }

    @Override
    public final void onHostPause() {
        StartPageAdapter adapter = this.adapter;
        int currentItem = this.pager.getCurrentItem();
        for (int i = 0; i < adapter.pages.length; i++) {
            // Tells each page whether it is the one the pager currently shows.
            adapter.pages[i].onVisibilityChanged(i == currentItem);
        }
    }

    @Override
    public final void onHostResume() {
        StartPageAdapter adapter = this.adapter;
        int currentItem = this.pager.getCurrentItem();
        for (int i = 0; i < adapter.pages.length; i++) {
            adapter.pages[i].onPrimaryChanged(i == currentItem);
        }
    }
    
    @Override
    public final boolean isSecure() {
        return true;
    }
    
    
    @Override
    public final void requestResult(ResultCallback3 callback) {
        DiscoverPanel panel = findNewsPanel();
        // Only a news page defers the callback until its panel reports ready. Otherwise the
        // page is rendered at once.
        if (panel != null) {
            // Replaces any earlier listener, so only the latest load can complete.
            panel.selectionListener = new StartPageLoadCallback(this, callback);
            panel.scrollHost.requestRelayout();
        } else {
            completePageLoad(callback);
        }
    }

    final DiscoverPanel findNewsPanel() {
        DiscoverPanel discoverPanel;
        StartPageAdapter adapter = this.adapter;
        PagerItem pageCard = adapter.getPageCard(resolveIndex(currentIndex));
        // Null whenever the current page is not a NewsViewLayout.
        if (pageCard instanceof NewsViewLayout) {
            discoverPanel = ((NewsViewLayout) pageCard).controller;
        } else {
            discoverPanel = null;
        }
        return discoverPanel;
    }
    
    /**
     * Renders the page now; StartPageLoadCallback runs it once the news panel is ready.
     */
    final void completePageLoad(ResultCallback3 callback) {
        super.requestResult(callback);
    }

    /**
     * Shows this tab's page id again after the id or the adapter's pages changed. The per-tab
     * snapshot holds pager positions of the old pages, so it is dropped; a hidden tab selects its
     * page by id when next shown (onRestoreState).
     */
    final void reload() {
        savedState = null;
        if (visible) {
            selectPage(currentIndex);
        }
    }
}
