/*
 * Pairs a wrapped item with the folder it was added to while its add event is held back.
 */
package unnamed;

final class PendingAdd {
	public final BookmarkItem2 item;
	public final BookmarkFolder2 folder;

	PendingAdd(BookmarkItem2 item, BookmarkFolder2 folder) {
		this.item = item;
		this.folder = folder;
	}
}
