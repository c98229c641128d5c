/*
 * Wraps a native bookmark folder node as a BookmarkFolder, and makes the user root also hold the
 * model's separate unsorted node, so that root lists its own children followed by the unsorted
 * node's children as one list. wrapFolder hands back the manager's cached user or bar root when
 * the node matches one of them, and otherwise builds a new wrapper. moveTo turns an index in that
 * combined list back into a position inside whichever native node holds the item. The bar root
 * reports the user root as its parent.
 */
package unnamed;

import com.opera.android.op.BookmarkModel;
import com.opera.android.op.BookmarkNode;
import com.opera.android.op.OperaBookmarkUtils;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkFolder2 extends BookmarkItem2 implements BookmarkFolder {
	private final int rootType;
	/**
	 * Non-null only for the user root (rootType USER_ROOT); its children are appended after the
	 * folder's own children in getChildren and getChildCount.
	 */
	private final BookmarkNode unsortedNode;

	/**
	 * rootType is assigned before unsortedNode because isOpen, used on the next line, reads it.
	 */
	BookmarkFolder2(BookmarkNode node, int rootType) {
		super(node);
		this.rootType = rootType;
		this.unsortedNode = isOpen()
		? OperaBookmarkUtils.GetUnsortedNode(((BookmarkManager) AppServices.getBookmarkManager()).model)
		: null;
	}

	/**
	 * A node equal to the user root or to the unsorted node yields the cached user root, so the
	 * unsorted node is never wrapped as a folder of its own. Any other node gets a new wrapper of
	 * type OTHER, and wrappers of the same node still compare equal through the id-based equals.
	 */
	public static BookmarkFolder2 wrapFolder(BookmarkNode node) {
		final BookmarkManager bookmarkManager = (BookmarkManager) AppServices.getBookmarkManager();
		BookmarkFolder2 folder = bookmarkManager.getUserRoot();
		if (folder.node.equals(node)) {
			return folder;
		} else if (folder.unsortedNode.equals(node)) {
			return folder;
		}
		folder = bookmarkManager.getBarRoot();
		if (folder.node.equals(node)) {
			return folder;
		}

		return new BookmarkFolder2(node, BookmarkRootType.OTHER);
	}

	@Override
	public final BookmarkFolder getParentFolder() {
		return getParentFolder2();
	}

	/**
	 * Because the bar root reports the user root as its parent, isChildOf walks from bar items up
	 * to the user root.
	 */
	@Override
	public final BookmarkFolder2 getParentFolder2() {
		return isBarRoot()
			? ((BookmarkManager) AppServices.getBookmarkManager()).getUserRoot()
			: super.getParentFolder2();
	}

	@Override
	public final boolean isFolder() {
		return true;
	}

	@Override
	public final List getChildren() {
		List children = new ArrayList(getChildCount());

		addChildrenTo(children, node);

		if (unsortedNode != null) {
			addChildrenTo(children, unsortedNode);
		}
		return children;
	}

	private static void addChildrenTo(List list, BookmarkNode node) {
		for (int i = 0; i < node.child_count(); i++) {
			list.add(wrapNode(node.GetChild(i)));
		}
	}

	public final int getChildCount() {
		int count = node.child_count();
		if (unsortedNode != null) {
			count += unsortedNode.child_count();
		}
		return count;
	}

	final int getUnsortedChildCount() {
		return unsortedNode != null
		? unsortedNode.child_count()
		: 0;
	}

	@Override
	public final boolean isOpen() {
		return rootType == BookmarkRootType.USER_ROOT;
	}

	public final boolean isBarRoot() {
		return rootType == BookmarkRootType.BAR_ROOT;
	}

	/**
	 * Folders always go into the folder's own node; links go into the unsorted node when there is
	 * one, so on the user root, moved or copied links land in the unsorted node.
	 */
	final BookmarkNode getNode(boolean isFolder) {
		return isFolder || unsortedNode == null
		? node
		: unsortedNode;
	}

	final void moveTo(BookmarkModel model, BookmarkItem2 item, int index) {
		BookmarkNode parent = getNode(item.isFolder());
		// The combined list puts the folder's own children first, so an index into it is shifted
		// down by their count to address the unsorted node: with 3 own children, combined index 5
		// becomes 2. An index of -1 (append) is left unchanged.
		if ((index >= 0) && (parent == unsortedNode)) {
			index -= node.child_count();
		}
		moveWithin(model, item, parent, index);
	}

	private static void moveWithin(
			BookmarkModel model, BookmarkItem2 item, BookmarkNode parent, int indexHint) {
		int index = getEffectiveMoveIndex(parent, item, indexHint);

		model.Move(item.node, parent, index);
	}

	/**
	 * Converts a target position into the index passed to model.Move. -1 becomes the child count
	 * (append). If the item currently sits in parent below the hint, the hint is raised by one:
	 * item at 1 with hint 3 gives 4. If the item is not in parent, or sits at or after the hint,
	 * the hint is used as is.
	 */
	private static int getEffectiveMoveIndex(BookmarkNode parent, BookmarkItem2 item, int indexHint) {
		if (indexHint == -1) {
			return parent.child_count();
		}

		int oldIndex = 0;
		while (oldIndex < parent.child_count()) {
			BookmarkNode grandChild = parent.GetChild(oldIndex);
			if (item.node.equals(grandChild)) {
				break;
			}
			++oldIndex;
		}

		if (oldIndex >= parent.child_count()) {
			oldIndex = -1;
		}

		if ((oldIndex < 0) || (oldIndex >= indexHint)) {
			return indexHint;
		}

		return indexHint + 1;
	}

	final void moveToTop(BookmarkModel model, BookmarkItem2 item) {
		moveWithin(model, item, getNode(item.isFolder()), 0);
	}

	/**
	 * Sorts folders by their last-modified time as converted by ToJavaTime.
	 */
	@Override
	public final long getSortKey() {
		return node.date_folder_modified().ToJavaTime();
	}

	@Override
	protected final String getDisplayTitle() {
		return abbreviate(getTitle());
	}

	@Override
	public final String toString() {
		return isOpen()
		? "Root[" + getId() + "]"
		: super.toString();
	}
}
