/*
 * Snapshots a native navigation history into a list of NavigationEntryData in native order, and
 * reads the current index once at construction. Each entry's page state is encoded to bytes during
 * the snapshot, so size and entryAt are served from the list alone.
 */
package unnamed;

import com.opera.android.op.NavigationEntry;
import com.opera.android.op.NavigationEntryVector;
import com.opera.android.op.NavigationHistory;
import com.opera.android.op.PageState;

import java.util.ArrayList;
import java.util.List;

final class NavigationHistoryList implements TabStack {
    private final int currentIndex;
    NavigationHistory history;
    private final List entries;

    public NavigationHistoryList(NavigationHistory navigationHistory) {
        this.entries = new ArrayList();
        this.currentIndex = navigationHistory.current_entry();
        NavigationEntryVector _entries = navigationHistory.entries();
        long count = _entries.size();
        for (int i = 0; i < count; i++) {
            NavigationEntry entry = _entries.get(i);
            byte[] pageState = this.encodePageState(entry, true);
            this.entries.add(new NavigationEntryData(entry.GetUniqueID(), entry.GetURL().spec(),
                    entry.GetVirtualURL().spec(), entry.GetTitle(), pageState));
        }
        this.history = navigationHistory;
    }

    /**
     * OutOfMemoryError is caught and leaves the result null. The recursive call passes canFree
     * false, so each entry gets at most two attempts and one dispatch. A second failure returns
     * null, which becomes that entry's page state.
     */
    private byte[] encodePageState(NavigationEntry entry, boolean canFree) {
        byte[] serializedState = null;
        try {
            serializedState = PageState.EncodePageState(entry.GetPageState(), entry.GetHasPostData());
        } catch (OutOfMemoryError e) {
        }

        // On failure, ask to release memory once and retry
        if (serializedState == null && canFree) {
            ListenerRegistry.getInstance().dispatch(UpdatePriority.IMPORTANT, false);
            serializedState = this.encodePageState(entry, false);
        }

        return serializedState;
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public final TabEntry entryAt(int index) {
        return (TabEntry) this.entries.get(index);
    }

    @Override
    public final int currentIndex() {
        return this.currentIndex;
    }
}
