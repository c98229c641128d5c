/*
 * Observer that keeps a FolderPreviewLayout laid out as the folder behind it changes. It relayouts
 * on every move, on item changes only while previews are off, and on folder changes only for
 * saved-page folders.
 */
package unnamed;

import android.view.View;

import com.opera.android.favorites.FolderPreviewLayout;

public final class FolderPreviewRefresher implements FavoriteChangeListener {

    final FolderPreviewLayout layout;

    private FolderPreviewRefresher(FolderPreviewLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemMoved(ListItem item, int newIndex) {
        layout.requestLayout();
    }

    @Override
    public final void onItemChanged(ListItem item) {
        if (!FolderPreviewLayout.isPreviewEnabled()) {
            layout.requestLayout();
        }
    }

    @Override
    public final void forceLayoutUpTree() {
        // Forces layout on the layout and each parent up to, but not including, the ancestor with
        // the matching id; such an ancestor must exist.
        View view = layout;
        do {
            view.forceLayout();
            view = (View) view.getParent();
        } while (view.getId() != 2131624422);
    }

    @Override
    public final void onFolderChanged(FolderItem folder) {
        if (folder.getKind() == ItemViewType.SAVED_PAGE_FOLDER_VIEW_TYPE) {
            layout.requestLayout();
        }
    }

    public FolderPreviewRefresher(FolderPreviewLayout layout, byte unused) {
        this(layout);
    }
}
