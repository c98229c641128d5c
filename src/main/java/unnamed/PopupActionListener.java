/*
 * Listener handed to the popup sheet by BlockedPopupHelper, keeping a reference back to it.
 */
package unnamed;

import java.util.List;

final class PopupActionListener implements UndoEventListener {
	final BlockedPopupHelper helper;

	PopupActionListener(BlockedPopupHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onItemsCommitted(List list) {
	}
}
