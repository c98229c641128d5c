/*
 * A folder item that shows a glyph instead of a thumbnail, with a fixed view type passed in. It is
 * never visible, and its tile is kept as tall as a thumbnail tile.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.op.Folder;

public class FolderThumbnailItem extends FolderItem2 {
	private final boolean selectable;
	private final ItemViewType folder2;
	private final int thumbnailResId;

	public FolderThumbnailItem(Folder folder, ItemViewType kind, int thumbId) {
		super(folder);
		this.folder2 = kind;
		this.thumbnailResId = thumbId;
		// Always false, so isVisible() returns false for every instance.
		this.selectable = false;
	}

	@Override
	public final boolean isVisible() {
		return this.selectable;
	}

	@Override
	public final void onViewAttached(View v) {}

	@Override
	public final ItemViewType getKind() {
		return this.folder2;
	}
	
	@Override
	public void bindView(Context context, View view) {
		view.setContentDescription(getTitle());
		((TextView) view.findViewById(R.id.item_title)).setText(getTitle());

		final StylingImageView imageView = (StylingImageView) view.findViewById(R.id.image);
		// The glyph sits in a box of the thumbnail size, so this tile is as tall as the others.
		imageView.setMinimumHeight(AppServices.getStorage().thumbnailSize);
		// The glyph is set up only when the image view has no drawable yet, so a reused view keeps
		// the drawable it already has.
		if (imageView.getDrawable() == null) {
			int size = AppServices.getStorage().thumbnailSize;
			// Scale the glyph relative to the thumbnail size
			size = size * 96 / 142;
			final GlyphDrawable drawable = (GlyphDrawable) GlyphDrawables.loadDrawable(context, thumbnailResId);
			// mutate() gives this drawable its own state, so resizing it below does not change
			// other drawables loaded from the same resource.
			drawable.mutate();
			GlyphDrawable.GlyphState state = drawable.state;
			boolean changed;
			if (state.size != size) {
				state.size = size;
				state.update();
				changed = true;
			} else {
				changed = false;
			}
			// Bounds are reset only after a size change, to the new intrinsic size.
			if (changed) {
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}
			imageView.setImageDrawable(drawable);
		}
	}
}
