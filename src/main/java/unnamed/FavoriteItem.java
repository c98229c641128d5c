/*
 * Adapts a native Favorite to a list entry. Most methods read or write the wrapped object
 * directly, so the item holds no state of its own. Activating it tells the model before the base
 * handling runs.
 */
package unnamed;

import com.opera.android.op.Favorite;
import com.opera.android.op.GURL;

public class FavoriteItem extends ListItem {
	protected final Favorite favorite;

	public FavoriteItem(Favorite favorite) {
		this.favorite = favorite;
	}

	@Override
	public final String getTitle() {
		return favorite.title();
	}

	@Override
	public final void setTitle(String title) {
		favorite.SetTitle(title);
	}

	@Override
	public final long getId() {
		return favorite.id();
	}

	final Favorite getFavorite() {
		return favorite;
	}

	public final boolean isPartnerContent() {
		return favorite.IsPartnerContent();
	}

	@Override
	public final String getLabel() {
		// The label is the favorite's thumbnail path, and the description below is its URL spec.
		return favorite.thumbnail_path();
	}

	@Override
	public ItemViewType getKind() {
		return ItemViewType.SINGLE_FAVORITE_VIEW_TYPE;
	}

	@Override
	public final String getDescription() {
		return favorite.url().spec();
	}

	public final void setUrl(GURL url) {
		favorite.SetURL(url);
	}

	@Override
	public final boolean isEditable() {
		// Editability and movability come from the model's own permission checks. Removal is
		// always allowed.
		return favorite.CanTransformToFolder();
	}

	@Override
	public final boolean isMovable() {
		return favorite.CanChangeParent();
	}

	@Override
	public final boolean isRemovable() {
		return true;
	}

	@Override
	public void postChange() {
		// Activated() is reported to the model before the base class's post handling runs.
		favorite.Activated();
		super.postChange();
	}
}
