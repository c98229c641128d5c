package unnamed;

import com.opera.android.OperaMenu;

public final class MenuStateHandler {

	final OperaMenu menu;

	private MenuStateHandler(OperaMenu menu) {
		this.menu = menu;
	}

	/**
	 * The byte argument is ignored.
	 */
	public MenuStateHandler(OperaMenu menu, byte b) {
		this(menu);
	}

	@Subscribe
	public final void onMenuEvent(FullscreenEvent event) {
		// The toggle icon is on only when the event state is exactly 1.
		menu.setToggleIcon(event.state == 1);
	}
}
