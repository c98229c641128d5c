package unnamed;

import com.opera.android.OperaMenu;

public final class MenuDismissListener extends TabEventCallback {
    final OperaMenu menu;

    private MenuDismissListener(OperaMenu menu) {
        this.menu = menu;
    }

    /**
     * The byte argument is ignored.
     */
    public MenuDismissListener(OperaMenu menu, byte b) {
        this(menu);
    }

    /**
     * Refreshes the menu buttons on each navigation only while the menu is visible; a hidden menu
     * is left alone.
     */
    @Override
    public final void onNavigated(TabController2 tab, boolean flag) {
        if (menu.isMenuVisible()) {
            OperaMenu.refreshButtons(menu);
        }
    }

}
