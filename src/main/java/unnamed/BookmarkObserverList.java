/*
 * Passes each listener callback on to every registered listener in registration order, so the
 * manager and the model observer can notify a single object. A listener added twice is called
 * twice. The list is a plain ArrayList walked with for-each, so adding or removing listeners from
 * inside a callback would throw ConcurrentModificationException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class BookmarkObserverList implements BookmarkListener {
	/**
	 * Raw list shared with the manager's addListener and removeListener; each entry is cast to
	 * BookmarkListener when an event is passed on.
	 */
	final List observers;

	BookmarkObserverList() {
		this.observers = new ArrayList();
	}

	@Override
	public void onFolderChanged(BookmarkFolder folder) {
		for (Object observer: observers) {
			((BookmarkListener) observer).onFolderChanged(folder);
		}
	}

	@Override
	public void onItemsMovedFromTo(
			Collection movedItems, BookmarkFolder from, BookmarkFolder to) {
		for (Object observer: observers) {
			((BookmarkListener) observer).onItemsMovedFromTo(movedItems, from, to);
		}
	}

	@Override
	public void onItemMovedFromTo(
			BookmarkItem item, BookmarkFolder from, BookmarkFolder to) {
		for (Object observer: observers) {
			((BookmarkListener) observer).onItemMovedFromTo(item, from, to);
		}
	}

	@Override
	public void onItemsMoved(Collection items, BookmarkFolder folder) {
		for (Object observer: observers) {
			((BookmarkListener) observer).onItemsMoved(items, folder);
		}
	}

	@Override
	public void onItemMoved(BookmarkItem item, BookmarkFolder newParent) {
		for (Object observer: observers) {
			((BookmarkListener) observer).onItemMoved(item, newParent);
		}
	}

	@Override
	public void onChanged() {
		for (Object observer: observers) {
			((BookmarkListener) observer).onChanged();
		}
	}

	@Override
	public void onItemAdded(BookmarkItem item, BookmarkFolder folder) {
		for (Object observer: observers) {
			((BookmarkListener) observer).onItemAdded(item, folder);
		}
	}

	@Override
	public void onItemRemoved(BookmarkItem item, BookmarkFolder folder) {
		for (Object observer: observers) {
			((BookmarkListener) observer).onItemRemoved(item, folder);
		}
	}
}
