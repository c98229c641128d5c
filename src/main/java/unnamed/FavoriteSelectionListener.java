/*
 * Item listener for the favorites page grid. A long click starts a drag through the page's drag
 * handler, and a click posts the item's change.
 */
package unnamed;

import android.view.View;

final class FavoriteSelectionListener implements ItemListener {

    final FavoritesPage page;

    private FavoriteSelectionListener(FavoritesPage page) {
        this.page = page;
    }

    @Override
    public final boolean onItemLongClick(View view, ListItem item) {
        boolean isReceiveable;
        // dragHelper exists only between onViewAttached and onShow; at other times the long click
        // is not consumed.
        if (page.dragHelper != null) {
            page.dragHelper.onBind(view, item);
            isReceiveable = true;
        } else {
            isReceiveable = false;
        }
        return isReceiveable;
    }

    @Override
    public final void onItemClick(ListItem item) {
        item.postChange();
    }

    FavoriteSelectionListener(FavoritesPage page, byte unused) {
        this(page);
    }
}
