/*
 * A favorite item for a native SavedPage. Activating it posts OpenSavedPageEvent instead of
 * running the base activation.
 */
package unnamed;

import com.opera.android.op.SavedPage;

public final class SavedPageItem extends FavoriteItem {
	public SavedPageItem(SavedPage savedPage) {
		super(savedPage);
	}

	public final SavedPage getSavedPage() {
		// The cast holds because the only constructor takes a SavedPage.
		return (SavedPage) this.favorite;
	}

	public final String getFile() {
		return ((SavedPage) this.favorite).file();
	}

	@Override
	public final void postChange() {
		EventBus.post(new OpenSavedPageEvent(this));
	}
}
