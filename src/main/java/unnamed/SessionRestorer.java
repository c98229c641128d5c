/*
 * Builds the backend for a tab restored from saved history, once the tab first needs it. It hands
 * the backend the saved entries with icons attached and reads back the history the backend kept.
 * It then moves the tab's views, extra entries and icons from saved negative keys to restored
 * indexes. Last, it binds the backend and drops savedState.
 */
package unnamed;

import android.util.SparseArray;

final class SessionRestorer implements ValueSupplier {
	final TabController2 tab;
	final TabHistory history;

	SessionRestorer(TabController2 tab, TabHistory history) {
		this.tab = tab;
		this.history = history;
	}

	@Override
	public final Object create() {
		BrowserTabInterface backend = this.tab.fragment.getPageState(this.tab.privateMode);
		TabController2 owner = this.tab;
		TabHistory saved = this.history;
		int count = saved.entries.size();
		TabStack savedEntries = new SavedEntries(owner, count, saved);
		TabController2 target = this.tab;
		backend.setHistory(TabController2.wrapEntries(savedEntries, new IconAttacher(target)));
		target = this.tab;
		TabStack restored = backend.getHistory();
		SparseArray webViews = new SparseArray();
		SparseArray entries = new SparseArray();
		SparseArray icons = new SparseArray();
		// Maps restored positions back to the saved ones
		int offset = savedEntries.currentIndex() - restored.currentIndex();

		// For instance, a saved current index of 4 and a restored current index of 1 give offset
		// 3, so restored position 0 reads saved position 3.
		for (int i = 0; i < restored.size(); ++i) {
			TabEntry savedEntry = savedEntries.entryAt(offset + i);
			TabEntry restoredEntry = restored.entryAt(i);
			NavigationState view = target.createWebView(savedEntry.index(), savedEntry.url());
			if (view != null) {
				webViews.put(restoredEntry.index(), view);
			}

			SearchEngine engine = (SearchEngine) target.entries.get(savedEntry.index());
			if (engine != null) {
				entries.put(restoredEntry.index(), engine);
			}

			byte[] icon = (byte[]) target.icons.get(savedEntry.index());
			if (icon != null) {
				icons.put(restoredEntry.index(), icon);
			}
		}

		// The maps are replaced whole, so a saved position with no restored counterpart loses its
		// view, extra and icon.
		target.webViews = webViews;
		target.entries = entries;
		target.icons = icons;
		backend.onTabCreated();
		backend.setTabController(this.tab);
		this.tab.savedState = null;
		return backend;
	}
}
