/*
 * Adapts a native Folder to a FolderItem. Each accessor reads the wrapped folder, and the flag
 * methods map onto the model's permission checks. Subclasses change only the view adapter or the
 * view type.
 */
package unnamed;

import com.opera.android.op.Folder;

import java.util.Date;

public class FolderItem2 extends FolderItem {
	protected final Folder folder;

	public FolderItem2(Folder folder) {
		this.folder = folder;
	}

	@Override
	protected ItemViewAdapter createViewHolder() {
		return new TextRowAdapter();
	}

	@Override
	public final String getTitle() {
		return folder.title();
	}

	@Override
	public final void setTitle(String title) {
		folder.SetTitle(title);
	}

	@Override
	public final long getId() {
		return folder.id();
	}

	final Folder getFolder() {
		return this.folder;
	}

	@Override
	public final String getLabel() {
		return folder.thumbnail_path();
	}

	@Override
	public final String getDescription() {
		return folder.url().spec();
	}

	@Override
	public final boolean isEmpty() {
		// isEmpty returns the folder's CanChangeTitle() and isRemovable below returns
		// CanTakeMoreChildren(), not checks on child count or removal.
		return folder.CanChangeTitle();
	}

	@Override
	public final boolean isEditable() {
		return folder.CanTransformToFolder();
	}

	@Override
	public final boolean isMovable() {
		return folder.CanChangeParent();
	}

	@Override
	public final boolean isRemovable() {
		return folder.CanTakeMoreChildren();
	}

	@Override
	public final Date getDate() {
		// The value from ToJavaTime() is used as epoch milliseconds for java.util.Date.
		return new Date(folder.last_modified().ToJavaTime());
	}
}
