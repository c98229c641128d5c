/*
 * Callbacks that a FavoriteGridAdapter sends to every registered observer.
 */
package unnamed;

public interface FavoriteChangeListener {

    public abstract void forceLayoutUpTree();

    public abstract void onItemChanged(ListItem item);

    public abstract void onItemMoved(ListItem item, int position);

    public abstract void onFolderChanged(FolderItem folder);
}
