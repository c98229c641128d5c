package unnamed;

import java.util.List;

final class PopupActionListener implements ItemsListener {
	final BlockedPopupHelper helper;

	PopupActionListener(BlockedPopupHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onItems(List list) {
	}
}
