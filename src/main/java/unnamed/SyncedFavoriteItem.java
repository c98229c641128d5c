/*
 * A favorite item shown with the synced-favorite view type. Its icon is drawn from the favorite's
 * URL.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.custom_views.SyncedIconView;
import com.opera.android.op.Favorite;

public final class SyncedFavoriteItem extends FavoriteItem {
	public SyncedFavoriteItem(Favorite favorite) {
		super(favorite);
	}

	@Override
	public final void bindView(Context context, View view) {
		SyncedIconView iconView = (SyncedIconView) view.findViewById(R.id.favorite_icon);
		// getDescription() is the favorite's URL spec, which the icon view uses.
		iconView.updateFromUrl(getDescription());
		this.bindLabel(view);
	}

	@Override
	public final ItemViewType getKind() {
		return ItemViewType.SYNCED_FAVORITE_VIEW_TYPE;
	}
}
