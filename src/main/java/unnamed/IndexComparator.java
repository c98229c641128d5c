/*
 * Orders bookmark items by their position in a parent's child list. That list is taken from the
 * parent of the first item compared and then cached, so the order only reflects positions when all
 * sorted items share that parent. An item missing from the list gets -1 and sorts before all
 * others.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

final class IndexComparator implements Comparator {
	private List children;

	IndexComparator() {
	}

	@Override
	public int compare(Object obj, Object other) {
		BookmarkItem lhs = (BookmarkItem) obj,
				rhs = (BookmarkItem) other;
		final int li = indexIn(lhs), ri = indexIn(rhs);
		return li < ri
				? -1
				: li > ri
						? 1
						: 0;
	}

	private int indexIn(BookmarkItem item) {
		final BookmarkFolder parent = item.getParentFolder();
		if (children == null) {
			children = parent.getChildren();
		}
		return children.indexOf(item);
	}
}
