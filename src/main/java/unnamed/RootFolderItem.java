/*
 * A FolderItem2 with no changes, used by FavoritesStore to wrap the two root folders.
 */
package unnamed;

import com.opera.android.op.Folder;

public final class RootFolderItem extends FolderItem2 {
	public RootFolderItem(Folder folder) {
		super(folder);
	}
}
