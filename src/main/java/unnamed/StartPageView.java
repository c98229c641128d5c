package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.opera.android.Dimmer;
import com.opera.android.startpage.StartPageViewPager;

import java.util.LinkedList;
import java.util.List;

/**
 * Start page tab content provider.
 */
public final class StartPageView extends BaseFragment {

    protected final StartPageViewPager pager;
    protected final StartPageAdapter adapter;
    final StartPageDataSource dataSource;
    final Dimmer dimmer;

    /**
     * Saved view hierarchy state of the pager.
     */
    static SparseArray savedState;
    /**
     * Weak references to live StartPageTabs, so reset events can reload them without keeping them
     * alive.
     */
    final List pendingPages;

    /** Set when the activity resumes, so that the pages are brought up to date. */
    public boolean needsUpdate;

    /** The start page is active while its activity is in front: each page is told so. */
    public final void setActive(boolean active) {
        int currentItem = pager.getCurrentItem();
        for (int i = 0; i < adapter.pages.length; i++) {
            adapter.pages[i].onVisibilityChanged(active && i == currentItem);
        }
    }

    public int getSelectedIndex() {
        return adapter.selectedId;
    }

    
    public StartPageView(TabManager2 owner, Context context) {
        super(owner, LayoutInflater.from(context).inflate(R.layout.startpageview, null));
        
        pendingPages = new LinkedList();

        dataSource = AppServices.getWebUiManager();

        pager = (StartPageViewPager) rootView.findViewById(R.id.startPageContainer);
        adapter = new StartPageAdapter(context, owner);
        // instantiateItem reads the pager back, so it is linked before the adapter is set.
        adapter.pager = pager;
        pager.setAdapter(adapter);
        StartPageDataSource adapterSource = adapter.dataSource;
        // With three pages and a limit of two, every page stays instantiated whichever one is
        // shown.
        pager.setOffscreenPageLimit(2);

        dimmer = (Dimmer) rootView.findViewById(R.id.startpage_transition_dimmer_overlay);

        // Handler methods run on the main thread.
        EventBus.register(new StartPageEventHandler(this, (byte) 0), ThreadTarget.Main);

        // save the pager's view state after the first layout
        ViewUtils.runOnGlobalLayout(pager, new StartPageSaveListener(this));
    }

    
    /**
     * Creates a new start page tab.
     */
    @Override
    protected final FragmentState createState() {
        return new StartPageTab(this, pager, adapter);
    }

    @Override
    public final NavigationState stateFor(Uri uri) {
        try {
            // idx holds a page id. A missing or non-numeric value throws NumberFormatException and
            // an opaque URI throws UnsupportedOperationException; both fall back to the default
            // page.
            int i = Integer.parseInt(uri.getQueryParameter("idx"));
            // -2 means the id is not among the adapter's pages.
            if (adapter.indexOfPageId(i) != -2) {
                return pageForIndex(i);
            }
        } catch (NumberFormatException e) {
        } catch (UnsupportedOperationException e2) {
        }
        return pageForIndex(getDefaultIndex());
    }
    
    
    private NavigationState pageForIndex(int index) {
        // Stores a page id, not a pager position, then reloads the tab.
        StartPageTab page = (StartPageTab) getState();
        page.currentIndex = index;
        page.reload();
        return page;
    }
    
    public final int getDefaultIndex() {
        StartPageDataSource dataSource = this.dataSource;
        int selectedId = adapter.selectedId;
        return 1;
    }

    public final void openPage(int selectedPage) {
        TabController2 tab = tabManager.currentTab;
        NavigationState fragment = tab != null ? tab.webView : null;
        // Outside a start page tab, the page is opened by URL in a tab. Otherwise the pager
        // switches directly.
        if (fragment == null || !(fragment instanceof StartPageTab)) {
            tab.loadUrl(buildUrl(selectedPage), null, TabOpenSource.Link);
        } else {
            pager.setCurrentItem(adapter.indexOfPageId(selectedPage), true);
        }
    }
    
    /**
     * The idx query parameter carries the page id that stateFor reads back.
     */
    public static String buildUrl(int key) {
        return "operaui://startpage?idx=" + key;
    }

    @Override
    protected final boolean isOwnState(NavigationState state) {
        return state instanceof StartPageTab;
    }

    @Override
    protected final View findContentView(View parent) {
        return parent.findViewById(R.id.StartPageController_header);
    }
}
