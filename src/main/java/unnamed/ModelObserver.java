/*
 * Receives native bookmark model callbacks and turns those for nodes under the user root or the
 * unsorted node into listener events for the manager. During a bulk change, a node added as the
 * last child is held as a pending add and reported when the next callback flushes it or when the
 * bulk change ends. A move of that held node to index 0 of the same folder is then not reported as
 * a reorder. The enabled flag silences per-node events, but not flushed pending adds or the
 * end-of-bulk notice.
 */
package unnamed;

import com.opera.android.op.BookmarkModel;
import com.opera.android.op.BookmarkModelObserver;
import com.opera.android.op.BookmarkNode;

final class ModelObserver extends BookmarkModelObserver {
	final BookmarkManager owner;
	/**
	 * Set only while a bulk change is in progress; every flush clears it.
	 */
	private PendingAdd pendingAdd;
	private boolean inBulkChange;
	boolean enabled = true;

	ModelObserver(BookmarkManager owner) {
		this.owner = owner;
	}

	@Override
	public void ExtensiveBookmarkChangesBeginning(BookmarkModel m) {
		inBulkChange = true;
	}

	@Override
	public void ExtensiveBookmarkChangesEnded(BookmarkModel m) {
		flushPendingAdd();
		inBulkChange = false;

		final BookmarkManager manager = owner;
		if(AndroidUtils.isSyncReady(manager) && !AndroidUtils.isImporting(manager)) {
			owner.listeners.onItemMoved(manager.getBarRoot(), manager.getUserRoot());
		}
	}

	/**
	 * Opens the deferred queue so that actions posted before loading now run.
	 */
	@Override
	public void BookmarkModelLoaded(BookmarkModel m, boolean ids_reassigned) {
		owner.runnableQueue.open();
	}

	private void flushPendingAdd() {
		if(pendingAdd != null) {
			owner.listeners.onItemAdded(pendingAdd.item, pendingAdd.folder);
			pendingAdd = null;
		}
	}

	@Override
	public void BookmarkNodeAdded(
			BookmarkModel m, BookmarkNode parent, int index) {
		if(!isRelevant(parent)) {
			return;
		}

		flushPendingAdd();

		BookmarkItem2 child = BookmarkItem2.wrapNode(parent.GetChild(index));
		BookmarkFolder2 folder = BookmarkFolder2.wrapFolder(parent);
		// Example: a parent with 5 children after the add and index 4 means the node was appended,
		// so it is held instead of being reported.
		if(inBulkChange && parent.child_count() - 1 == index) {
			pendingAdd = new PendingAdd(child, folder);
		}
		// Reported at once only when not held; a held add is reported at the next flush, whatever
		// enabled is.
		if(enabled && pendingAdd == null) {
			owner.listeners.onItemAdded(child, folder);
		}
	}

	@Override
	public void BookmarkNodeRemoved(
			BookmarkModel m, BookmarkNode parent, int index, BookmarkNode oldNode
			) {
		if(!isRelevant(parent)) {
			return;
		}

		flushPendingAdd();

		final BookmarkItem2 item = BookmarkItem2.wrapNode(oldNode);
		final BookmarkFolder2 folder = BookmarkFolder2.wrapFolder(parent);
		if(enabled) {
			owner.listeners.onItemMoved(item, folder);
		}
	}

	@Override
	public void BookmarkNodeMoved(
			BookmarkModel m,
			BookmarkNode old_parent,
			int old_index,
			BookmarkNode new_parent,
			int new_index) {
		// Moves across the edge of the watched subtrees are reported as an add or a remove on the
		// watched side.
		if(!isRelevant(old_parent)) {
			if(isRelevant(new_parent)) {
				BookmarkNodeAdded(m, new_parent, new_index);
			}
			return;
		}
		if(!isRelevant(new_parent)) {
			BookmarkNodeRemoved(
					m, old_parent, old_index, new_parent.GetChild(new_index));
			return;
		}

		BookmarkItem2 node = BookmarkItem2.wrapNode(new_parent.GetChild(new_index));
		BookmarkFolder2 oldFolder = BookmarkFolder2.wrapFolder(old_parent);
		BookmarkFolder2 newFolder = BookmarkFolder2.wrapFolder(new_parent);

		// wrapFolder maps the unsorted node to the user root, so a move between those two nodes
		// counts as staying in the same folder.
		final boolean changedParent = !oldFolder.equals(newFolder);
		// A move within the same folder counts as a reorder unless it is the held pending node
		// moving to index 0 of its folder.
		final boolean changedIndex = !changedParent
		&& (pendingAdd == null
		|| !pendingAdd.item.equals(node)
		|| !pendingAdd.folder.equals(newFolder)
		|| new_index != 0);

		// Flushed only after the comparison above, which needs the pending add still set.
		flushPendingAdd();

		if(enabled) {
			if(changedParent) {
				owner.listeners.onItemMovedFromTo(node, oldFolder, newFolder);
			} else if(changedIndex) {
				owner.listeners.onFolderChanged(newFolder);
			}
		}
	}

	@Override
	public void BookmarkNodeChanged(
			BookmarkModel m, BookmarkNode parent) {
		if(!isRelevant(parent)) {
			return;
		}

		flushPendingAdd();

		// Here parent is the changed node itself, and the folder comes from that node's own
		// parent.
		BookmarkItem2 node = BookmarkItem2.wrapNode(parent);
		BookmarkFolder2 parentFolder = BookmarkFolder2.wrapFolder(parent.parent());

		if(enabled) {
			owner.listeners.onItemRemoved(node, parentFolder);
		}
	}

	@Override
	public void BookmarkNodeChildrenReordered(
			BookmarkModel m, BookmarkNode node) {
		if(!isRelevant(node)) {
			return;
		}

		flushPendingAdd();

		BookmarkFolder2 folder = BookmarkFolder2.wrapFolder(node);

		if(enabled) {
			owner.listeners.onFolderChanged(folder);
		}
	}

	@Override
	public void BookmarkAllUserNodesRemoved(BookmarkModel m) {
		flushPendingAdd();
		if(enabled) {
			owner.listeners.onChanged();
		}
	}

	private boolean isRelevant(BookmarkNode node) {
		return node.HasAncestor(owner.getUserRoot().node) || node.HasAncestor(owner.getUnsortedRoot());
	}
}
