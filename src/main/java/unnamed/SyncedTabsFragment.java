/*
 * Pager fragment with one page per synced session, each listing that session's tabs. Pages come
 * from NativeSyncManager.getSyncedSessions; createPage builds a holder and createAdapter an
 * adapter, which is kept in adapters so an orientation flip can redraw every live page. While the
 * view exists the fragment listens for sync changes, and while resumed it keeps a refresh runnable
 * posted on the root view 15 seconds ahead whenever sync is enabled and not waiting.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.opera.android.sync.NativeSyncManager;
import com.opera.android.sync.SyncedSession;
import com.opera.android.sync.SyncedSessionTab;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class SyncedTabsFragment extends TabbedPagerFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SyncStateListener {
    /**
     * One entry per live page, added by createAdapter and removed by SyncedSessionHolder.recycle.
     */
    final List<SyncedTabsAdapter> adapters;
    /**
     * Row height measured in onCreateView and applied to portrait rows.
     */
    int itemHeight;
    /**
     * Current orientation, read by every adapter when it picks a row layout.
     */
    boolean portrait;
    private final int itemSpacing;
    Runnable refreshTask;

    @Override
    protected final ListAdapter createAdapter(Object session) {
        SyncedSession syncedSession = (SyncedSession) session;
        SyncedTabsAdapter adapter = new SyncedTabsAdapter(this, getActivity(), AndroidUtils.getSessionTabs(syncedSession));
        this.adapters.add(adapter);
        return adapter;
    }

    @Override
    protected final PagerPageHolder createPage(ViewGroup pager, Object session) {
        SyncedSession syncedSession = (SyncedSession) session;
        ViewGroup page = (ViewGroup) this.inflater.inflate(R.layout.fragment_tab_list, pager, false);
        // The trailing byte only selects the holder's package-level constructor.
        return new SyncedSessionHolder(this, page, (AdapterView) page.findViewById(R.id.tab_list), syncedSession, (byte) 0);
    }

    @Override
    protected final String getPageTitle(Object session) {
        return ((SyncedSession) session).displayName;
    }

    @Override
    protected final Date getPageDate(Object session) {
        SyncedSession syncedSession = (SyncedSession) session;
        // A new Date is made from the time value, so callers never get the session's own Date
        // object.
        return new Date(syncedSession.lastModified.getTime());
    }

    @Override
    protected final Object[] getPages() {
        return NativeSyncManager.getSyncedSessions();
    }

    public SyncedTabsFragment() {
        super(R.string.synced_tabs_button_text);
        this.adapters = new ArrayList<>();
        this.refreshTask = new SyncedTabsRefresher(this);
        this.itemSpacing = AppServices.getAppContext().getResources().getDimensionPixelSize(R.dimen.grid_default_spacing);
    }

    @Override
    public final void onDestroyView() {
        // Unregisters from sync changes and drops any pending refresh before the view goes away.
        AppServices.getSyncController().listeners.remove(this);
        this.rootView.removeCallbacks(this.refreshTask);
        super.onDestroyView();
    }

    @Override
    protected final View createEmptyView() {
        return ItemViewBuilder.forTextAndSubtext(R.string.synced_tabs_help_title, R.string.synced_tabs_help_description).inflateInto(this.container);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater, container and rootView fields used below are read only after this call.
        super.onCreateView(inflater, container, savedInstanceState);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT.
        this.portrait = getResources().getConfiguration().orientation == 1;
        // Measure one item to learn the row height used in portrait
        View dummy = this.inflater.inflate(R.layout.synced_tab_item, this.container, false);
        // measure(0, 0) passes unspecified specs, so the height is the row's natural height.
        dummy.measure(0, 0);
        this.itemHeight = dummy.getMeasuredHeight();
        AppServices.getSyncController().listeners.add(this);
        scheduleRefresh();
        return this.rootView;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portraitNow = newConfig.orientation == 1;
        // Only an actual flip redraws: each adapter is notified so getView discards rows tagged
        // with the old orientation.
        if (portraitNow != this.portrait) {
            this.portrait = portraitNow;
            for (BaseAdapter adapter : this.adapters) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private static String tabTitle(SyncedSessionTab tab) {
        String title = tab.title;
        // A null or empty title falls back to the url.
        if (TextUtils.isEmpty(title)) {
            return tab.url;
        }
        return title;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tab opens on the plain browser view: the tab menu under this page closes first.
        EventBus.post(new RunnableHolder());
        // The tab comes from the tag the adapter set on the row.
        trackEvent(tabTitle((SyncedSessionTab) view.getTag(R.id.tab_tag_synced_tab)), TabOpenSource.SyncedTab);
        dismiss();
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        String tabTitle = tabTitle((SyncedSessionTab) view.getTag(R.id.tab_tag_synced_tab));
        // This context is later cast to ContentActivity to show the dialog, so it must be one or
        // the cast throws.
        Context context = view.getContext();
        ItemsDialogFragment dialog = new ItemsDialogFragment(context);
        dialog.menuItemClickListener = new SyncedTabMenuListener(this, tabTitle);
        ContextMenu menu = dialog.menuPresenter;
        new MenuInflater(context).inflate(R.menu.menu_grid_item_long_press, menu);
        menu.setHeaderTitle(tabTitle);
        ((ContentActivity) view.getContext()).showDialog(dialog);
        return true;
    }

    final void scheduleRefresh() {
        // Posts refreshTask 15000 ms ahead only when sync is enabled and not waiting;
        // SyncedTabsRefresher calls back here to repeat.
        if (AppServices.getSyncController().isSyncEnabled() && !AppServices.getSyncController().isWaiting()) {
            this.rootView.postDelayed(this.refreshTask, 15000L);
        }
    }

    @Override
    public final void refresh() {
        refreshPages();
    }

    @Override
    public final void onSyncChanged() {
        scheduleRefresh();
    }

    @Override
    public final void onPause() {
        // The pending refresh is removed so nothing runs while paused; onResume posts it again.
        this.rootView.removeCallbacks(this.refreshTask);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        scheduleRefresh();
    }

    public static void open() {
        // Posts a transition to a new instance tagged "synced-fragment".
        EventBus.post(new FragmentTransition(new SyncedTabsFragment(), "synced-fragment", false));
    }
}
