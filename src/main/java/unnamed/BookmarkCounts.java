/*
 * Holds favorite and saved page totals that StartupInitializer.readBookmarkCounts fills in.
 */
package unnamed;

final class BookmarkCounts {
	public int favorites;
	public int savedPages;

	BookmarkCounts() {
	}
}
