/*
 * Lazy view over another TabStack. Size and current index pass straight through, and each entryAt
 * call runs the transform afresh on the source entry, so nothing is cached here.
 */
package unnamed;

final class MappedEntries implements TabStack {
	final TabStack entries;
	final EntryTransform transform;

	MappedEntries(TabStack entries, EntryTransform transform) {
		this.entries = entries;
		this.transform = transform;
	}

	@Override
	public final int size() {
		return this.entries.size();
	}

	@Override
	public final TabEntry entryAt(int position) {
		return this.transform.transform(this.entries.entryAt(position));
	}

	@Override
	public final int currentIndex() {
		return this.entries.currentIndex();
	}
}
