/*
 * Implements SpeedDialManager on top of the native Favorites singleton. onAttach wraps the local
 * and device roots as Java folder items and registers FavoritesChangeListener, which mirrors every
 * model change into those trees. Most mutating methods call the native model and leave the Java
 * tree to that observer. Drag results are decided by canDrag(), which selects whether an item is
 * handled as a folder wrapper or a favorite wrapper.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.opera.android.FavoriteSync;
import com.opera.android.op.Favorites;
import com.opera.android.op.Folder;
import com.opera.android.op.GURL;

import java.io.File;
import java.util.UUID;

public final class FavoritesStore extends SpeedDialManager {
	Favorites favorites;
	FolderItem2 localRoot;
	FolderItem2 deviceRoot;
	private FavoritesChangeListener observer;

	/**
	 * Always true, so the first OnReady always imports from Bream unless the setting flag is
	 * already set.
	 */
	final boolean autoMigrate = true;

	protected static FolderItem2 wrapFolder(Folder folder) {
		return new RootFolderItem(folder);
	}

	@Override
	public final void onAttach(Context context) {
		favorites = Favorites.instance();
		localRoot = wrapFolder(favorites.local_root());
		deviceRoot = wrapFolder(favorites.devices_root());
		// SetSavedPageDirectory comes after init(context) and passes the inherited savedPagesPath.
		init(context);

		favorites.SetSavedPageDirectory(savedPagesPath);

		observer = new FavoritesChangeListener(this);

		favorites.AddObserver(observer);
		// The observer is added after the model may already be ready or loaded, so those two
		// callbacks are run here by hand to make sure the migrations and markLoaded still happen.
		if (favorites.IsReady()) {
			observer.OnReady();
			if (favorites.IsLoaded()) {
				observer.OnLoaded();
			}
		}

		FavoriteSync.getInstance(context, favorites);
	}

	@Override
	protected final void addPageTo(String bookmarksTitle, String savedPagesTitle) {
		this.favorites.SetBookmarksFolderTitle(bookmarksTitle);
		this.favorites.SetSavedPagesTitle(savedPagesTitle);
	}

	@Override
	protected final void onLayoutChanged(int switchingDialWidth, int switchingDialHeight) {
		this.favorites.SetRequestGraphicsSizes(switchingDialWidth, switchingDialHeight);
	}

	@Override
	public final FolderItem getRootFolder() {
		return this.localRoot;
	}

	@Override
	public final FolderItem getTrashFolder() {
		// Returns the devices root.
		return this.deviceRoot;
	}

	@Override
	public final void swapItems(ListItem inItem, ListItem inItem2) {
		// With two folders, inItem2's contents are merged into inItem, and inItem takes inItem2's
		// title only when its own is empty. With a favorite dropped on a folder, the favorite
		// moves into that folder at index 0. With two favorites, a new untitled folder is made at
		// inItem's position and both are added to it.
		if (inItem2.canDrag()) {
			if (inItem.canDrag()) {
				FolderItem folder = (FolderItem) inItem2;
				FolderItem folder2 = (FolderItem) inItem;
				String title = folder2.getTitle();
				String title2 = folder.getTitle();
				if (title.length() == 0 && title2.length() > 0) {
					folder2.setTitle(title2);
				}
				((FolderItem2) folder2).getFolder().AddAll(((FolderItem2) folder).getFolder());
			} else {
				FolderItem2 folder = (FolderItem2) inItem2;
				FolderItem folder2 = inItem.dropHandler;
				int i = folder2.indexOf(inItem);
				// Example: in parent [A, F, X] with X (inItem) at i=2 and F (inItem2) at 1, j
				// becomes 1; in any other layout j stays i.
				int j = (i > 0 && folder2.getItemAt(i - 1) == inItem2) ? i - 1 : i;
				insertItemTo(inItem, folder, 0);
				((FolderItem2) folder2).getFolder().Add(j, folder.getFolder());
			}
		} else {
			int i = inItem.dropHandler.indexOf(inItem);
			Folder folder = this.favorites.CreateFolder(i, "");
			folder.Add(((FavoriteItem) inItem).getFavorite());
			folder.Add(((FavoriteItem) inItem2).getFavorite());
		}
	}

	@Override
	public final void addItemTo(ListItem listItem, FolderItem folderItem) {
		if (listItem.canDrag()) {
			((FolderItem2) folderItem).getFolder().Add(((FolderItem2) listItem).getFolder());
		} else {
			((FolderItem2) folderItem).getFolder().Add(((FavoriteItem) listItem).getFavorite());
		}
	}

	@Override
	public final void addPageWithTitle(final String title, String url, String altUrl) {
		GURL gURL = toUrl(url, altUrl);
		// The page is appended after the last child of the local root.
		this.favorites.CreateFavorite(this.localRoot.getFolder(), this.localRoot.getFolder().Size(), title, gURL);
	}

	private static GURL toUrl(String url, String altUrl) {
		if (TextUtils.isEmpty(altUrl)) {
			altUrl = url;
		}
		GURL gURL = new GURL(url);
		if (!(gURL.is_valid() || altUrl.contains("://"))) {
			gURL = new GURL("http://" + altUrl);
		}
		return gURL;
	}

	@Override
	public final void addFolder(FolderItem folder) {
		this.favorites.CreateFolder(this.localRoot.getFolder().Size(), folder.getTitle());
		// The new folder is read back from the Java tree at the last index, so its wrapper must
		// already have been inserted by the observer when CreateFolder returns.
		FolderItem2 folder2 = (FolderItem2) this.localRoot.getItemAt(this.localRoot.getFolder().Size() - 1);

		// Each child is recreated as a favorite from its description parsed through toUrl, keeping
		// its title.
		for (ListItem listItem : (Iterable<ListItem>) folder) {
			GURL url = toUrl(listItem.getDescription(), null);
			this.favorites.CreateFavorite(folder2.getFolder(), folder2.getFolder().Size(), listItem.getTitle(), url);
		}
	}

	@Override
	public final SavedPageItem createPage(String str, String pageUrl, boolean z) {
		File savedPagesDir = getSavedPagesDir();
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(UUID.randomUUID().toString());
		// The file name is a random UUID plus ".mhtml" when z is true, otherwise plus the
		// extension taken from the page URL, e.g. "<uuid>.mhtml".
		stringBuilder.append(z ? ".mhtml" : "." + MimeTypeMap.getFileExtensionFromUrl(pageUrl));
		return findSavedPage(this.favorites.CreateSavedPage(str, new GURL(pageUrl), new File(savedPagesDir, stringBuilder.toString()).getPath()).id());
	}

	@Override
	public final FolderItem getCurrentFolder() {
		Folder saved_pages = this.favorites.saved_pages();
		// Returns the saved-pages folder's item, or null when the model has no such folder.
		return saved_pages != null ? (FolderItem) this.localRoot.findItemById(saved_pages.id()) : null;
	}

	@Override
	public final void refresh() {
		Folder bookmarks_folder = this.favorites.bookmarks_folder();
		if (bookmarks_folder != null) {
			ListItem listItem = this.localRoot.findItemById(bookmarks_folder.id());
			listItem.notifyUpdated();
		}
	}

	@Override
	public final void insertItemTo(ListItem listItem, FolderItem folderItem, int i) {
		if (listItem.canDrag()) {
			((FolderItem2) folderItem).getFolder().Add(i, ((FolderItem2) listItem).getFolder());
		} else {
			((FolderItem2) folderItem).getFolder().Add(i, ((FavoriteItem) listItem).getFavorite());
		}
	}

	@Override
	public final void onItemAdded(ListItem item) {
		// Removes the favorite with this item's id from the native model.
		this.favorites.Remove(item.getId());
	}

	@Override
	public final void reload() {
		// Before onAttach favorites is null, and an unloaded model is not flushed, so calling this
		// early does nothing.
		if (this.favorites != null && this.favorites.IsLoaded()) {
			this.favorites.Flush();
		}
	}
}
