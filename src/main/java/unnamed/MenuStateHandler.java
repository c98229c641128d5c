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
	public final void onMenuEvent(StartPageSelection event) {
		// The toggle icon is on only on the start page's favorites page (page id 1).
		menu.setToggleIcon(event.index == 1);
	}
}
