/*
 * Folder listener that calls the owner's refreshPages when an item is added to or removed from the
 * folder it is registered on, and ignores folder-level changes. SyncedFavoritesFragment registers
 * it in its constructor and removes it in onDestroyView.
 */
package unnamed;

final class SyncedFavoritesChangeListener implements FolderListener {
    final SyncedFavoritesFragment owner;

    private SyncedFavoritesChangeListener(SyncedFavoritesFragment fragment) {
        owner = fragment;
    }

    SyncedFavoritesChangeListener(SyncedFavoritesFragment fragment, byte dummy) {
        this(fragment);
    }

    @Override
    public final void onItemAdded(ListItem item) {
        owner.refreshPages();
    }

    @Override
    public final void onItemRemoved(ListItem item) {
        owner.refreshPages();
    }

    @Override
    public final void onFolderChanged() {
    }
}
