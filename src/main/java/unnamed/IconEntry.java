/*
 * Wraps a history entry and passes every query through to it, except iconData.
 */
package unnamed;

final class IconEntry implements TabEntry {
	final IconAttacher owner;
	final TabEntry entry;
	final byte[] icon;

	IconEntry(IconAttacher owner, TabEntry entry, byte[] icon) {
		this.owner = owner;
		this.entry = entry;
		this.icon = icon;
	}

	@Override
	public final int index() {
		return this.entry.index();
	}

	@Override
	public final String url() {
		return this.entry.url();
	}

	@Override
	public final String title() {
		return this.entry.title();
	}

	@Override
	public final String displayTitle() {
		return this.entry.displayTitle();
	}

	/**
	 * Returns the icon captured when IconAttacher built this wrapper, which may be null, not the
	 * wrapped entry's own icon.
	 */
	@Override
	public final byte[] iconData() {
		return this.icon;
	}

	@Override
	public final boolean isValid() {
		return this.entry.isValid();
	}

	@Override
	public final byte[] pageState() {
		return this.entry.pageState();
	}
}
