/*
 * Click listener for a menu entry: clicks do nothing while the menu is disabled; otherwise the
 * flag fixed at construction picks between showing the synced-favorites empty view and posting
 * Level.LEVEL_3 on the bus.
 */
package unnamed;

import android.view.View;

import com.opera.android.OperaMenu;

public final class MenuClickListener implements View.OnClickListener {

    final OperaMenu menu;

    final boolean flag;

    public MenuClickListener(OperaMenu menu, boolean flag) {
        super();
        this.menu = menu;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        if (menu.isEnabled()) {
            if (flag) {
                SyncedFavoritesFragment.showEmptyView();
            } else {
                EventBus.post(Level.LEVEL_3);
            }
        }
    }
}
