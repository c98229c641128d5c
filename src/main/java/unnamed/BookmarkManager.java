/*
 * Owns the bookmark model, which it receives once sync is ready, and exposes it as wrapped folders
 * and links, caching the user root, the bar root and the unsorted node. Its own edits (remove,
 * move, insert, copy) run against the model while the model observer is muted, and then one
 * summary event goes to the listener list. Changes made elsewhere reach listeners through the
 * observer. Actions posted through postAction go to a deferred queue that the observer or the sync
 * callback opens once the model has loaded. Two persistent UI flags are kept in a private
 * preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.opera.android.bookmarks.SimpleBookmark;
import com.opera.android.op.BookmarkModel;
import com.opera.android.op.BookmarkNode;
import com.opera.android.op.OperaBookmarkUtils;
import com.opera.android.op.SuggestionProvider;
import com.opera.android.op.Sync;
import com.opera.android.op.SyncObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BookmarkManager extends BookmarkControllerBase {
	/**
	 * List of post-loading tasks that are run in a deferred fashion.
	 */
	final DeferredRunner runnableQueue = new DeferredRunner();
	/**
	 * Null until the sync callback assigns it; the root getters and every model edit dereference
	 * it, so they depend on sync having become ready.
	 */
	protected BookmarkModel model;
	/**
	 * Observer list that is notified on bookmark tree changes.
	 */
	final BookmarkObserverList listeners = new BookmarkObserverList();

	/**
	 * Its enabled flag is cleared around this class's batch edits, so the model's per-node
	 * callbacks for those edits do not reach listeners.
	 */
	final ModelObserver modelObserver = new ModelObserver(this);

	SyncObserver syncObserver = new SyncReadyObserver(this);
	/**
	 * Cache for the last get of the user root folder object.
	 * <p>
	 * Lazily populated.
	 */
	private BookmarkFolder2 userRoot;
	/**
	 * Cache for the last get of the bar root folder object.
	 * <p>
	 * Lazily populated.
	 */
	private BookmarkFolder2 barRoot;
	/**
	 * Cache for the last get of the unsorted root node.
	 * <p>
	 * Lazily populated.
	 */
	private BookmarkNode unsortedRoot;
	/**
	 * Shared preferences for the manager's persistent flags.
	 */
	private SharedPreferences prefs;

	/**
	 * Skipped once the settings flag is set; the migration task sets that flag itself. postAction
	 * hands the task to the deferred queue.
	 */
	protected void migrateLegacy(Context context) {
		SettingsManager settings = AppServices.getSettings();

		if(settings.getBoolean("bream_bookmarks_migrated")) {
			return;
		}

		postAction(new BreamMigrationTask(this, context, settings));
	}

	/**
	 * prefs is assigned first because the flag getters and setters below dereference it.
	 */
	@Override
	public final void initialize(Context context) {
		prefs = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
		migrateLegacy(context);
		AppServices.getExecutor().execute(new CacheInitTask(this, context));
	}

	/**
	 * Sets the flag that isLoaded reads; in this file it is only ever set to true, and apply
	 * writes it to disk asynchronously.
	 */
	@Override
	public final void clearSelection() {
		prefs.edit().putBoolean("bm_ui", true).apply();
	}

	/**
	 * Sets the flag that isEditing reads; in this file it is likewise only ever set to true.
	 */
	@Override
	public final void commit() {
		prefs.edit().putBoolean("sync_ui", true).apply();
	}

	@Override
	public final boolean isLoaded() {
		return prefs.getBoolean("bm_ui", false);
	}

	@Override
	public final boolean isEditing() {
		return prefs.getBoolean("sync_ui", false);
	}

	@Override
	public final void refresh() {
		model.CommitPendingChanges();
	}

	/**
	 * Recurses over a folder's children from last to first before dealing with the folder itself.
	 * The user root is emptied but kept, and the bar root is hidden instead of being removed from
	 * the model.
	 */
	private void removeItem(BookmarkItem2 item) {
		if(item instanceof BookmarkFolder2) {
			BookmarkFolder2 folder = (BookmarkFolder2) item;
			List children = folder.getChildren();
			for(int i = children.size()-1; i>=0; i--) {
				removeItem((BookmarkItem2) children.get(i));
			}

			final BookmarkFolder2 userRoot = getUserRoot();
			if(folder.equals(userRoot)) {
				return;
			}
			if(folder.isBarRoot()) {
				AndroidUtils.setBarRootVisible(false);
			} else {
				folder.removeFrom(model);
			}
		} else {
			item.removeFrom(model);
		}
	}

	@Override
	public final Runnable postAction(Runnable action) {
		return runnableQueue.runOrQueue(action);
	}

	/**
	 * Withdraws a task that is still waiting in the deferred queue; a null task, or a queue with
	 * no list, leaves the queue untouched.
	 */
	@Override
	public final void runAfterLayout(Runnable task) {
		RunnableList runnables = runnableQueue.queue;
		if(task != null && runnables.runnables != null) {
			runnables.runnables.remove(task);
		}
	}

	/**
	 * Wraps the model's user root node on first use; wrapFolder returns this same cached object
	 * for that node and for the unsorted node.
	 */
	public final BookmarkFolder2 getUserRoot() {
		if(userRoot == null) {
			BookmarkNode node = OperaBookmarkUtils.GetUserRootNode(model);
			userRoot = new BookmarkFolder2(node, BookmarkRootType.USER_ROOT);
		}
		return userRoot;
	}

	public final BookmarkFolder2 getBarRoot() {
		if(barRoot == null) {
			BookmarkNode node = model.bookmark_bar_node();
			barRoot = new BookmarkFolder2(node, BookmarkRootType.BAR_ROOT);
		}
		return barRoot;
	}

	public final BookmarkNode getUnsortedRoot() {
		if(unsortedRoot == null) {
			unsortedRoot = OperaBookmarkUtils.GetUnsortedNode(model);
		}
		return unsortedRoot;
	}

	private void removeItemAndNotify(BookmarkItem2 item) {
		final BookmarkFolder2 parent = item.getParentFolder2();
		removeItem(item);
	}

	/**
	 * Each item is copied with SimpleBookmark before it is removed, because its native node goes
	 * away. The observer is muted for the loop and re-enabled in finally, even if a removal
	 * throws. Listeners then get a single onItemsMoved with the copies, or nothing when the
	 * collection is empty.
	 */
	@Override
	public final void removeItems(Collection items) {
		Collection copies = new ArrayList(items.size());
		BookmarkFolder firstParent = null;
		try {
			modelObserver.enabled = false;
			Iterator i = items.iterator();
			while(i.hasNext()) {
				BookmarkItem item = (BookmarkItem) i.next();
				firstParent = firstParent(firstParent, item);
				copies.add(SimpleBookmark.fromBookmarkTree(item));
				removeItemAndNotify((BookmarkItem2) item);
			}
		} finally {
			modelObserver.enabled = true;
		}
		/* Reports the first item's parent folder as the parent, although the
		 * items may come from different folders. */
		if(!items.isEmpty()) {
			listeners.onItemsMoved(copies, firstParent);
		}
	}

	/**
	 * i is -2 to keep the current position, -1 to append, or otherwise a position in the target's
	 * combined child list. The title and, for links, the URL are copied from edited when they
	 * differ. The item is moved only if the target folder differs or the index changed: an item at
	 * index 2 in the same folder with i = -2 gives i = 2, so no move happens.
	 */
	@Override
	public final void insertItemInto(BookmarkItem edited, BookmarkFolder target, int i) {
		boolean itemPresent,
		        itemMoved,
		        newParent;

		BookmarkItem2 itemToMove = (BookmarkItem2) getItem(edited.getId());
		BookmarkFolder2 parent = itemToMove.getParentFolder2();
		int index;
		{
			// index is -1 when the item is not found in its parent's combined list, in which case
			// itemPresent and itemMoved are false.
			index = parent.getChildren().indexOf(itemToMove);
			switch(i) {
				case -2:
					i = index;
					break;
				case -1:
					i = -1;
					break;
				default:
			}
		}
		newParent = !parent.equals(target);
		itemPresent = index >= 0;
		itemMoved = itemPresent && (index != i);
		if(!TextUtils.equals(itemToMove.getTitle(), edited.getTitle())) {
			model.SetTitle(itemToMove.node, edited.getTitle());
		}
		if(!itemToMove.isFolder()) {
			final Suggestion oldTarget = ((BookmarkLink) itemToMove).getBookmark(),
					newTarget = ((BookmarkEntry) edited).getBookmark();
			if(!TextUtils.equals(oldTarget.displayText, newTarget.displayText)) {
				final BookmarkLink link = (BookmarkLink) itemToMove;
				// The new URL is resolved from the edited display text against the link's current
				// details.
				model.SetURL(link.node, AndroidUtils.resolveUrl(newTarget.displayText, link.getBookmark()));
			}
		}
		{
			final BookmarkFolder2 movedTo = (BookmarkFolder2) target;
			if(newParent) {
				movedTo.moveTo(model, itemToMove, i);
			} else if(itemMoved && index != i) {
				movedTo.moveTo(model, itemToMove, i);
			}
		}
	}

	@Override
	public final void moveItemsInto(Collection items, BookmarkFolder target) {
		/* Each item is moved to the top of the target folder, so the items
		 * are processed in the reverse of their current order. */

		Collection ordered = items;
		// A single item needs no ordering; otherwise a copy of the collection is sorted by
		// descending position.
		if(items.size() > 1) {
			ArrayList list = new ArrayList(items);
			Collections.sort(
					list,
					Collections.reverseOrder(new IndexComparator()));
			ordered = list;
		}

		BookmarkFolder firstParent = null;
		try {
			modelObserver.enabled = false;
			final BookmarkFolder2 newParent = (BookmarkFolder2) target;
			Iterator iter = ordered.iterator();
			{
				while(iter.hasNext()) {
					BookmarkItem item = (BookmarkItem) iter.next();
					firstParent = firstParent(firstParent, item);
					newParent.moveToTop(model, (BookmarkItem2) item);
				}
			}
		} finally {
			modelObserver.enabled = true;
		}
		// Listeners receive the original collection rather than the reordered copy, and the parent
		// of the first item processed as the source.
		listeners.onItemsMovedFromTo(items, firstParent, target);
	}

	/**
	 * Returns the first non-null parent seen; once one is set it is passed through unchanged.
	 */
	private static BookmarkFolder firstParent(BookmarkFolder firstParent,
			BookmarkItem item) {
		return firstParent == null
		? item.getParentFolder()
		: firstParent;
	}

	/**
	 * Deep-copies item under parent at index 0 of the native node chosen by getNode, so on the
	 * user root folders go into its own node and links into the unsorted node. Children are copied
	 * from last to first, so inserting each one at 0 reproduces the source order.
	 */
	private BookmarkItem2 copyNode(BookmarkItem item, BookmarkFolder parent) {
		final BookmarkFolder2 newParent = (BookmarkFolder2) parent;
		BookmarkItem2 root;
		if(item.isFolder()) {
			final BookmarkFolder source = (BookmarkFolder) item;
			final BookmarkFolder2 folder = BookmarkFolder2.wrapFolder(
					model.AddFolder(newParent.getNode(true), 0, source.getTitle()));
			List children = source.getChildren();
			for(int i = children.size()-1; i>=0; i--) {
				copyNode((BookmarkItem) children.get(i), folder);
			}
			root = folder;
		} else {
			final BookmarkEntry source = (BookmarkEntry) item;
			Suggestion bookmark = source.getBookmark();
			root = BookmarkLink.wrapLink(model.AddURL(
					newParent.getNode(false),
					0,
					source.getTitle(),
					AndroidUtils.resolveUrl(bookmark.displayText, bookmark)));
		}
		return root;
	}

	@Override
	public final void addListener(BookmarkListener listener) {
		listeners.observers.add(listener);
	}

	@Override
	public final void removeListener(BookmarkListener listener) {
		listeners.observers.remove(listener);
	}

	/**
	 * Adds a deep copy of item under parent and returns the wrapper of the copy.
	 */
	@Override
	public final BookmarkItem findItemIn(BookmarkItem item, BookmarkFolder parent) {
		return copyNode(item, parent);
	}

	public static SuggestionProvider getSuggestionProvider() {
		return Sync.GetInstance().GetBookmarkSuggestionProvider();
	}

	@Override
	public final BookmarkFolder getRootFolder() {
		return getUserRoot();
	}

	/**
	 * On the user root, folders start at offset 0 and links start after the root's own children,
	 * matching the combined list where unsorted links follow: with 4 own children, a link's offset
	 * is 4. Other folders use the base computation.
	 */
	@Override
	protected final int computeOffset(BookmarkItem item, BookmarkFolder parent) {
		final boolean open = parent.isOpen();
		return open
		? (item.isFolder()
		? 0
		: ((BookmarkFolder2) parent).node.child_count())
		: super.computeOffset(item, parent);
	}

	/**
	 * If sync is already ready, the callback runs at once and sets the model during construction;
	 * otherwise the observer is registered and model stays null until it fires.
	 */
	public BookmarkManager() {
		Sync sync = Sync.GetInstance();
		if (!sync.IsReady()) {
			sync.AddObserver(syncObserver);
		} else {
			syncObserver.SyncIsReady();
		}
	}

	/**
	 * When the base lookup finds nothing, this falls back to the bar root itself and then to a
	 * search beneath it.
	 */
	@Override
	public final BookmarkItem getItem(long id) {
		BookmarkItem item = super.getItem(id);

		if (item == null) {
			item = getBarRoot();
			if (item.getId() != id) {
				item = AndroidUtils.findBookmarkById(id, (BookmarkFolder2) item, true);
			}
		}

		return item;
	}
}
