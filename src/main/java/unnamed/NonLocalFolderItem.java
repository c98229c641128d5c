/*
 * A folder item whose rows are built by SyncedIconAdapter instead of TextRowAdapter.
 */
package unnamed;

import com.opera.android.op.Folder;

public final class NonLocalFolderItem extends FolderItem2 {
	public NonLocalFolderItem(Folder folder) {
		super(folder);
	}

	@Override
	protected final ItemViewAdapter createViewHolder() {
		return new SyncedIconAdapter((byte) 0);
	}
}
