/*
 * Base wrapper holding a native bookmark node and its id, shared by the folder and link wrappers.
 * Identity goes by id, so separately created wrappers of the same node compare equal. wrapNode
 * picks the subclass from the node's folder flag, and the parent lookup redirects the unsorted
 * node to the user root.
 */
package unnamed;

import com.opera.android.op.BookmarkModel;
import com.opera.android.op.BookmarkNode;

public abstract class BookmarkItem2 implements BookmarkItem {
	public final BookmarkNode node;
	/**
	 * Copied from the node at construction; equals and hashCode use it instead of the node.
	 */
	private final long id;

	public BookmarkItem2(BookmarkNode node) {
		this.id = node.id();
		this.node = node;
	}

	protected static BookmarkItem2 wrapNode(BookmarkNode node) {
		return node.is_folder()
		? BookmarkFolder2.wrapFolder(node)
		: BookmarkLink.wrapLink(node);
	}

	@Override
	public final boolean equals(Object other) {
		return (other instanceof BookmarkItem)
		&& id == ((BookmarkItem) other).getId();
	}

	/**
	 * Truncates the 64-bit id to an int; equal ids still give equal hashes, which keeps it
	 * consistent with equals.
	 */
	@Override
	public final int hashCode() {
		return (int) id;
	}

	@Override
	public final String getTitle() {
		return node.GetTitle();
	}

	@Override
	public final long getId() {
		return id;
	}

	public BookmarkFolder2 getParentFolder2() {
		BookmarkNode nodeParent = node.parent();
		if (nodeParent == null) {
			return null;
		}
		// Items stored in the unsorted node report the user root as their parent, matching how
		// that root lists them.
		if (nodeParent.equals(((BookmarkManager) AppServices.getBookmarkManager()).getUnsortedRoot())) {
			return ((BookmarkManager) AppServices.getBookmarkManager()).getUserRoot();
		}
		return (BookmarkFolder2) wrapNode(nodeParent);
	}

	@Override
	public BookmarkFolder getParentFolder() {
		return getParentFolder2();
	}

	/**
	 * Walks up through getParentFolder2, so items in the unsorted node and the bar root itself
	 * count as children of the user root.
	 */
	@Override
	public final boolean isChildOf(BookmarkFolder folder) {
		for (BookmarkFolder2 parent = getParentFolder2();
				parent != null;
				parent = parent.getParentFolder2()) {
			if (parent.equals(folder)) {
				return true;
			}
		}
		return false;
	}

	final void removeFrom(BookmarkModel model) {
		model.Remove(node);
	}

	@Override
	public String toString() {
		return (isFolder() ? "Folder" : "Item") + "[" + id + ", " + getDisplayTitle() + "]";
	}

	/**
	 * Titles longer than 8 characters keep their first and last 3 characters around an ellipsis,
	 * so a 10-character title becomes 3 + 1 + 3 = 7 characters.
	 */
	protected static String abbreviate(String displayTitle) {
		int length = displayTitle.length();

		if(length > 8) {
			displayTitle = (displayTitle.substring(0, 3) + '…'
			+ displayTitle.substring(length-3));
		}
		return displayTitle;
	}

	protected abstract String getDisplayTitle();
}
