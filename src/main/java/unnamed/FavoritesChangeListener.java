/*
 * Keeps the store's Java item tree in step with the native favorites model. Every callback first
 * forwards its arguments to FavoriteSync. It then finds the FolderItem for the parent id through
 * findContainer and inserts, removes, moves or refreshes the matching child. It also keeps the
 * store's tag index keyed by item title. The tree roots and the tag index are shared with
 * FavoritesStore, which registers this observer.
 */
package unnamed;

import com.opera.android.FavoriteSync;
import com.opera.android.op.Favorite;
import com.opera.android.op.FavoritesHelper;
import com.opera.android.op.FavoritesObserver;
import com.opera.android.op.Folder;
import com.opera.android.op.SavedPage;

public final class FavoritesChangeListener extends FavoritesObserver {
	final FavoritesStore store;

	protected FavoritesChangeListener(FavoritesStore store) {
		this.store = store;
	}

	/**
	 * Lookup order is: the local root itself, any folder under it, then deviceRoot when the id is
	 * 0, then each device folder and its children. A child counts only if canDrag() is true,
	 * because it is cast to FolderItem. Returns null when nothing matches.
	 */
	private FolderItem findContainer(long id) {
		FolderItem folderItem;
		if (id == this.store.localRoot.getId()) {
			folderItem = this.store.localRoot;
		} else {
			folderItem = (FolderItem) this.store.localRoot.findItemById(id);
		}
		if (folderItem != null || id == 0) {
			return folderItem != null ? folderItem : this.store.deviceRoot;
		}
		int i = 0;
		while (i < this.store.deviceRoot.getItemCount()) {
			FolderItem f = (FolderItem) this.store.deviceRoot.getItemAt(i);
			ListItem litem = f.findItemById(id);
			if (id == f.getId()) {
				return f;
			}
			if (litem == null || !litem.canDrag()) {
				i++;
			} else {
				return (FolderItem) f.findItemById(id);
			}
		}
		return null;
	}

	@Override
	public final void OnReady() {
		FavoriteSync.onReady();

		final SettingsManager settings = AppServices.getSettings();
		// Each import is guarded by a settings flag that is set right after, so it runs at most
		// once per install.
		if (store.autoMigrate && !settings.getBoolean("bream_favorites_migrated")) {
			store.favorites.ImportFromBream();
			settings.putBoolean("bream_favorites_migrated", true);
		}

		if (!settings.getBoolean("old_favorites_migrated")) {
			FavoritesHelper.ImportFromCollection();
			settings.putBoolean("old_favorites_migrated", true);
		}
	}

	@Override
	public final void OnLoaded() {
		FavoriteSync.syncFavorites();
		// markLoaded runs after the sync has been requested.
		this.store.markLoaded();
	}

	@Override
	public final void OnAdded(long id, long position, int index) {
		FavoriteSync.onFavoriteChanged(id, position, index);
		ListItem childItem;
		Favorite favorite;
		// A parent position of 0 means a new top-level device folder. It is looked up among
		// devices_root's children and appended to deviceRoot; the index argument is ignored.
		if (position == 0) {
			Folder devicesFolder = this.store.favorites.devices_root();
			for (int i = 0; i < devicesFolder.Size(); i++) {
				favorite = devicesFolder.Child(i);
				if (favorite.id() == id) {
					childItem = FavoritesStore.wrapFolder((Folder) favorite);
					this.store.deviceRoot.addItem(childItem);
					return;
				}
			}
			return;
		}
		final FolderItem folderItem = findContainer(position);
		// The findItemById check skips a child that is already in the tree, so a repeated add is
		// ignored.
		if (folderItem != null && folderItem.findItemById(id) == null) {
			favorite = this.store.favorites.GetFavorite(id);
			// The wrapper type is chosen by kind. Special folders get their own view types, and
			// other folders and plain favorites split on whether the parent is local. Only plain
			// favorites and synced favorites go into the tag index, keyed by title.
			if (favorite.IsFolder()) {
				if (favorite.equals(this.store.favorites.bookmarks_folder())) {
					childItem = new FolderPopupItem(
							(Folder) favorite, ItemViewType.BOOKMARK_FOLDER_VIEW_TYPE);
				} else if (favorite.equals(this.store.favorites.saved_pages())) {
					childItem = new FolderThumbnailItem(
							(Folder) favorite, ItemViewType.SAVED_PAGE_FOLDER_VIEW_TYPE, R.string.glyph_saved_pages);
				} else if (this.store.favorites.IsLocal(position)) {
					childItem = new FolderItem2((Folder) favorite);
				} else {
					childItem = new NonLocalFolderItem( (Folder) favorite);
				}
			} else if (favorite.IsSavedPage()) {
				childItem = new SavedPageItem((SavedPage) favorite);
			} else if (this.store.favorites.IsLocal(position)) {
				childItem = new FavoriteItem(favorite);
				this.store.getTagIndex().add(childItem.getTitle(), childItem);
			} else {
				childItem = new SyncedFavoriteItem(favorite);
				this.store.getTagIndex().add(childItem.getTitle(), childItem);
			}
			folderItem.insertItem(index, childItem);
		}
	}

	@Override
	public final void OnRemoved(long id, long position, int index, boolean z) {
		FavoriteSync.onFavoriteUpdated(id, position, index, z);
		FolderItem folderItem = findContainer(position);
		if (folderItem != null) {
			ListItem childItem = folderItem.findItemById(id);
			if (childItem != null) {
				folderItem.removeItem(childItem);
				// Only items whose canDrag() is false are kept in the tag index, so only those are
				// removed from it. The removal is posted on EventBus for any listener.
				if (!childItem.canDrag()) {
					this.store.getTagIndex().remove(childItem);
				}
				EventBus.post(new ItemWrapper(childItem));
			}
		}
	}

	@Override
	public final void OnMoved(long id, long newPosition, int newIndex, long id3, int oldIndex) {
		FavoriteSync.onFavoriteMoved(id, newPosition, newIndex, id3, oldIndex);
		final FolderItem folderItem = findContainer(newPosition);
		final FolderItem folderItem2 = findContainer(id3);
		// The item is looked up in the container for the second argument. If both lookups give the
		// same folder, it is reordered in place to the last argument's index; otherwise it is
		// moved into the container for the fourth argument at that index.
		if (folderItem != null && folderItem == folderItem2) {
			ListItem listItem = folderItem.findItemById(id);
			if (listItem != null) {
				folderItem.moveItem(listItem, oldIndex);
			}
		} else if (folderItem != null && folderItem2 != null) {
			final ListItem listItem = folderItem.findItemById(id);
			if (listItem != null) {
				folderItem.removeItem(listItem);
				folderItem2.insertItem(oldIndex, listItem);
			}
		}
	}

	@Override
	public final void OnChanged(long id, long position, long changeFlags) {
		FavoriteSync.onFavoriteLoaded(id, position, changeFlags);
		FolderItem folderItem = findContainer(position);
		if (folderItem != null) {
			final ListItem listItem = folderItem.findItemById(id);
			// On a title change the tag index entry is removed and re-added, so it is keyed by the
			// new title.
			if ((changeFlags & FavoritesObserver.OnChangedMask.TITLE_CHANGED.swigValue()) != 0) {
				listItem.notifyStarted();
				if (!listItem.canDrag()) {
					this.store.getTagIndex().remove(listItem);
					this.store.getTagIndex().add(listItem.getTitle(), listItem);
				}
			}
			// This fires only for an item whose canDrag() is false when the URL bit is set. For
			// example, flags carrying only URL_CHANGED on a plain favorite call only
			// notifyStopped.
			if (!(listItem.canDrag()
					|| (changeFlags & FavoritesObserver.OnChangedMask.URL_CHANGED.swigValue()) == 0)) {
				listItem.notifyStopped();
			}
			if ((changeFlags & FavoritesObserver.OnChangedMask.THUMBNAIL_CHANGED.swigValue()) != 0) {
				listItem.notifyUpdated();
			}
		}
	}
}
