/*
 * Wraps each entry in an IconEntry that carries the icon the tab stores under the entry's index.
 */
package unnamed;

final class IconAttacher implements EntryTransform {
	final TabController2 tab;

	IconAttacher(TabController2 tab) {
		this.tab = tab;
	}

	@Override
	public final TabEntry transform(TabEntry entry) {
		byte[] icon = (byte[]) this.tab.icons.get(entry.index());
		return new IconEntry(this, entry, icon);
	}
}
