/*
 * BaseAdapter over one FolderItem that can also show a trailing add item. It joins the folder's
 * listeners only while it has observers and passes folder events on to them. Moves and swaps go to
 * the shared storage. Views come from viewAdapter, which must be set before the grid asks for any.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class FavoriteGridAdapter extends BaseAdapter implements ItemObserver, FolderListener {

    public final FolderItem folder;
    public ItemViewAdapter viewAdapter;

    private final List observers = new LinkedList<>();

    boolean showAddItem;
    ListItem addItem;

    public FavoriteGridAdapter(FolderItem folder) {
        this.folder = folder;
    }

    public final void addObserver(FavoriteChangeListener listener) {
        if (observers.isEmpty()) {
            // The adapter joins the folder only with the first observer and leaves it with the
            // last, so repeated adds do not register it twice. Item events are observed only on
            // the root folder.
            folder.addFolderListener((FolderListener) this);
            if (folder == AppServices.getStorage().getRootFolder()) {
                folder.addObserver((ItemObserver) this);
            }
        }
        observers.add(listener);
    }

    public final void removeObserver(FavoriteChangeListener listener) {
        observers.remove(listener);
        if (observers.isEmpty()) {
            folder.removeFolderListener((FolderListener) this);
            if (folder == AppServices.getStorage().getRootFolder()) {
                folder.removeObserver((ItemObserver) this);
            }
        }
    }

    public final boolean isSameFolder(FolderItem folder1) {
        // Compares by id; null never matches.
        return folder1 != null && folder1.getId() == folder.getId();
    }

    public static void swapItems(ListItem item1, ListItem item2) {
        AppServices.getStorage().swapItems(item1, item2);
    }

    public static void warmUpStore() {
        AppServices.getStorage();
    }

    public final void moveItemToFolder(ListItem item, FolderItem folder1) {
        // A null target moves the item into this adapter's own folder.
        AppServices.getStorage().addItemTo(item, folder1 == null ? folder : folder1);
    }

    public final void moveItemToPosition(ListItem item, int position) {
        AppServices.getStorage().insertItemTo(item, folder, position);
    }

    @Override
    public final int getCount() {
        int count = folder.getItemCount();
        // With 5 items and showAddItem set, the count is 6.
        return (showAddItem ? 1 : 0) + count;
    }

    @Override
    public final Object getItem(int position) {
        // The slot just past the folder's items is the add item; with 5 items, position 5 returns
        // addItem.
        return position == folder.getItemCount() ? addItem : folder.getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((ListItem) getItem(position)).getId();
    }

    @Override
    public final int getViewTypeCount() {
        return viewAdapter.getViewTypeCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // The kind's ordinal is the view type, so it must be below getViewTypeCount.
        return ((ListItem) getItem(position)).getKind().ordinal();
    }

    @Override
    public final boolean hasStableIds() {
        // Ids come from the items themselves.
        return true;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        return viewAdapter.getView((ListItem) getItem(position), view, parent);
    }

    public final void recycleView(View view, int position) {
        ItemViewHolder holder = viewAdapter.getItemHolder(view);
        holder.item.onViewAttached(view);
        // Stops the holder from hearing its item's changes and clears the view's tag entry.
        holder.item.removeObserver(holder);
        view.setTag(2131623937, null);
        if (position == ItemViewType2.TYPE_MULTI)
            holder.item.getKind().attachView(view);
    }

    @Override
    public final void onItemAdded(ListItem item) {
        for (Iterator iterator = observers.iterator(); iterator.hasNext(); ) {
            FavoriteChangeListener listener = (FavoriteChangeListener) iterator.next();
            // The dispatch runs inside the loop, so with two observers the folder dispatches ADDED
            // twice.
            folder.dispatch(item, ChangeEvent.ADDED);
            listener.onFolderChanged(folder);
        }
    }

    @Override
    public final void onItemRemoved(ListItem item) {
        // Removal reaches observers as onItemChanged.
        for (Iterator iterator = observers.iterator(); iterator.hasNext(); ((FavoriteChangeListener) iterator.next()).onItemChanged(item)) ;
    }

    @Override
    public final void onItemChanged(ListItem item, int position) {
        // Position changes reach observers as onItemMoved.
        for (Iterator iterator = observers.iterator(); iterator.hasNext(); ((FavoriteChangeListener) iterator.next()).onItemMoved(item, position)) ;
    }

    @Override
    public final void onFolderChanged() {
        for (Iterator iterator = observers.iterator(); iterator.hasNext(); ((FavoriteChangeListener) iterator.next()).forceLayoutUpTree()) ;
    }

    public final void refreshAddItem() {
        // The add item is created once and reset to IDLE on each call; onItemDragStart hides it
        // during a drag.
        if (showAddItem) {
            if (addItem == null) {
                addItem = new PlusButtonItem();
            }
            addItem.setState(DragState.IDLE);
        }
    }

    public final boolean isAddItem(ListItem item) {
        return item != null && item == addItem;
    }
}
