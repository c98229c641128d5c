/*
 * Collects session URIs into a shared TabSessionState. Each URI not starting with "opera:" becomes
 * its own tab with one history entry, using the URI as url, title and display title.
 */
package unnamed;

import java.util.ArrayList;

public final class SessionTabRecorder extends SessionListener {
    final TabSessionState state;

    public SessionTabRecorder(TabSessionState s) {
        state = s;
    }

    @Override
    public final void onSessionChanged(String uri, boolean current) {
        if (!uri.startsWith("opera:")) {
            TabHistory tab = new TabHistory();
            tab.entries = new ArrayList();
            tab.entries.add(new HistoryEntry2(uri, uri, uri, null, null));
            // The size before the add is the new tab's index. With two tabs recorded, a current
            // third gives selectedIndex 2.
            if (current) {
                state.selectedIndex = state.tabs.size();
            }
            state.tabs.add(tab);
        }
    }
}
