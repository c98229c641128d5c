/*
 * A fixed list entry with id -1 and no title, description or label. It cannot be edited, moved or
 * removed. Activating it posts PlusButtonClickedEvent.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PlusButtonItem extends ListItem {
	@Override
	public final boolean isEditable() {
		return false;
	}

	@Override
	public final boolean isMovable() {
		return false;
	}

	@Override
	public final boolean isRemovable() {
		return false;
	}

	@Override
	public final void postChange() {
		EventBus.post(new PlusButtonClickedEvent());
	}

	@Override
	public final long getId() {
		return -1;
	}

	@Override
	public final void bindView(Context context, View view) {}

	@Override
	public final String getTitle() {
		return "";
	}

	@Override
	public final void setTitle(String title) {}

	@Override
	public final String getDescription() {
		return null;
	}

	@Override
	public final String getLabel() {
		return null;
	}

	@Override
	public final ItemViewType getKind() {
		return ItemViewType.PLUS_BUTTON_VIEW_TYPE;
	}
}
