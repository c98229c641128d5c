/*
 * Read-only view of one saved HistoryEntry2: titles and URL come from it, it always reports valid,
 * and it carries no icon.
 */
package unnamed;

final class SavedEntry implements TabEntry {
	final SavedEntries owner;
	final HistoryEntry2 entry;
	final int position;

	SavedEntry(SavedEntries owner, HistoryEntry2 entry, int position) {
		this.owner = owner;
		this.entry = entry;
		this.position = position;
	}

	@Override
	public final boolean isValid() {
		return true;
	}

	@Override
	public final String title() {
		return this.entry.title;
	}

	@Override
	public final String url() {
		return this.entry.url;
	}

	@Override
	public final String displayTitle() {
		return this.entry.displayTitle;
	}

	/**
	 * These are the same negative keys the restore constructor uses: with count 3, positions 0, 1
	 * and 2 give -3, -2 and -1.
	 */
	@Override
	public final int index() {
		return -this.owner.count + this.position;
	}

	@Override
	public final byte[] iconData() {
		return null;
	}

	@Override
	public final byte[] pageState() {
		// Saved histories keep no page state.
		return null;
	}
}
