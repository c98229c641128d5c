/*
 * TabStack over a saved TabHistory, used while restoring. Size is the count passed in, the current
 * index comes from the history, and each entryAt builds a new SavedEntry for that position.
 */
package unnamed;

final class SavedEntries implements TabStack {
	final TabController2 tab;
	final int count;
	final TabHistory history;

	SavedEntries(TabController2 tab, int count, TabHistory history) {
		this.tab = tab;
		this.count = count;
		this.history = history;
	}

	@Override
	public final int size() {
		return this.count;
	}

	@Override
	public final TabEntry entryAt(int position) {
		HistoryEntry2 entry = (HistoryEntry2) this.history.entries.get(position);
		return new SavedEntry(this, entry, position);
	}

	@Override
	public final int currentIndex() {
		return this.history.currentIndex;
	}
}
