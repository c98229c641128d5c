package unnamed;

import com.opera.android.tabs.tabmenu.TabMenu;

/**
 * The delayed save scheduled by TabMenu.deferTabBitmap: it clears its slot, so a later change can
 * schedule again, and saves the changed thumbnails in the background.
 */
public final class TabMenuDeferredRunnable implements Runnable {
    final TabMenu menu;

    public TabMenuDeferredRunnable(TabMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.deferredRunnable = null;
        menu.updateTabBitmaps(true);
    }
}
