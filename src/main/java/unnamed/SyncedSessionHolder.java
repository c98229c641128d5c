/*
 * Pager page for one synced session's tab list; it routes list clicks and long clicks to the
 * fragment while the page lives.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.opera.android.sync.SyncedSession;

final class SyncedSessionHolder extends PagerPageHolder {
    final SyncedTabsFragment fragment;

    private SyncedSessionHolder(SyncedTabsFragment fragment, ViewGroup container, AdapterView adapterView, SyncedSession session) {
        super(fragment, container, adapterView, session);
        this.fragment = fragment;
        ListView list = (ListView) container.findViewById(R.id.tab_list);
        list.setOnItemClickListener(fragment);
        list.setOnItemLongClickListener(fragment);
    }

    SyncedSessionHolder(SyncedTabsFragment fragment, ViewGroup container, AdapterView content, SyncedSession session, byte b) {
        this(fragment, container, content, session);
    }

    @Override
    public final void recycle() {
        // Removing the page's adapter from the fragment's list undoes the add in createAdapter, so
        // orientation changes stop notifying a recycled page; the list listeners are then cleared.
        this.fragment.adapters.remove(this.adapterView.getAdapter());
        ListView list = (ListView) this.container.findViewById(R.id.tab_list);
        list.setOnItemClickListener(null);
        list.setOnItemLongClickListener(null);
    }
}
