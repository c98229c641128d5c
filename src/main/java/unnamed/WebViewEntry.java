/*
 * Entry for an index that has a cached UI view. URL, display title and validity come from the
 * view, and the title is always empty. Index, icon and page state pass through to the wrapped
 * backend entry.
 */
package unnamed;

final class WebViewEntry implements TabEntry {
	final WebViewMapper owner;
	final NavigationState view;
	final TabEntry entry;

	WebViewEntry(WebViewMapper owner, NavigationState view, TabEntry entry) {
		this.owner = owner;
		this.view = view;
		this.entry = entry;
	}

	@Override
	public final String displayTitle() {
		return this.view.getDisplayTitle();
	}

	@Override
	public final String title() {
		return "";
	}

	@Override
	public final String url() {
		return this.view.getUrl();
	}

	@Override
	public final int index() {
		return this.entry.index();
	}

	@Override
	public final byte[] iconData() {
		return this.entry.iconData();
	}

	@Override
	public final boolean isValid() {
		return this.view.isSecure();
	}

	@Override
	public final byte[] pageState() {
		return this.entry.pageState();
	}
}
