/*
 * EventBus subscriber for the favorites page. It handles trash and pen actions on a dragged
 * ListItem, opens a bookmark search when the plus button is clicked, and refreshes storage after a
 * sync.
 */
package unnamed;

import com.opera.android.favorites.FavoriteGridView;

import java.util.Collections;

final class FavoriteActionHandler {

    final FavoritesPage page;

    private FavoriteActionHandler(FavoritesPage page) {
        this.page = page;
    }

    @Subscribe
    public final void onFavoriteAction(DragPayload payload) {
        // Payloads carrying anything other than a ListItem are dropped.
        if (!(payload.data instanceof ListItem))
            return;
        switch (payload.buttonType) {
            case TRASH_CAN:
                FavoritesPage fp = page;
                Object data = payload.data;
                FavoriteGridView grid = fp.gridView;
                ListItem item = (ListItem) data;
                item.setState(DragState.HIDDEN);
                // Checked before the storage call; the grid is laid out again only when the item's
                // dropHandler is not the folder it shows.
                boolean needsLayout = !grid.itemAdapter.isSameFolder(item.dropHandler);
                AppServices.getStorage().onItemAdded(item);
                if (needsLayout)
                    grid.requestLayout();
                break;

            case PEN:
                FavoritesPage fp2 = page;
                Object data2 = payload.data;
                // The pen action opens an edit screen; the payload must be a FavoriteItem.
                EventBus.post(FragmentTransition.create(FavoriteEditFragment.newInstance((FavoriteItem) data2)));
                break;

            default:
                break;
        }
    }

    @Subscribe
    public final void bandaid(PlusButtonClickedEvent event) {
        // The search receives a read-only view of the host's tab list.
        EventBus.post(FragmentTransition.create(BookmarkSearchFragment.newInstance(Collections.unmodifiableList(page.host.tabs))));
    }

    @Subscribe
    public final void onSyncDone(SyncStateEvent2 event) {
        AppServices.getStorage().refresh();
    }

    FavoriteActionHandler(FavoritesPage page, byte unused) {
        this(page);
    }
}
