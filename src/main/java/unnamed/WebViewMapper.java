/*
 * Replaces an entry with a WebViewEntry when the tab caches a view under its index; otherwise
 * returns it unchanged.
 */
package unnamed;

final class WebViewMapper implements EntryTransform {
	final TabController2 tab;

	WebViewMapper(TabController2 tab) {
		this.tab = tab;
	}

	@Override
	public final TabEntry transform(TabEntry entry) {
		NavigationState view = (NavigationState) this.tab.webViews.get(entry.index());
		return (TabEntry) (view != null ? new WebViewEntry(this, view, entry) : entry);
	}
}
