/*
 * Tabbed pager screen with one page per folder held in the folder returned by the storage's
 * getTrashFolder(). Each page shows a FavoriteGridView of that folder's items, and an expandable
 * action panel is appended below the pages. A change listener on the source folder triggers
 * refreshPages, which rebuilds the pages and enables the panel's two buttons only when the folder
 * has children. Tapping a folder item opens a FavoriteFolderFragment on the back stack, and
 * tapping any other item tracks it and closes the screen. A long press opens a dialog menu whose
 * choices go to SyncedFavoriteMenuListener or SyncedItemMenuListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.opera.android.favorites.FavoriteGridView;

import java.util.Date;

public final class SyncedFavoritesFragment extends TabbedPagerFragment implements ItemListener {
    /**
     * Taken from controller.item right after setCallbacks in the constructor; onCreateView adds
     * its expandedView to the container, and refreshPages toggles buttons inside it.
     */
    private final ExpandableItem syncPanel;
    /**
     * Registered on the source folder in the constructor, not in onCreateView, and removed in
     * onDestroyView.
     */
    private final SyncedFavoritesChangeListener changeListener;

    @Override
    protected final ListAdapter createAdapter(Object folder) {
        // Each page's adapter wraps the FolderItem that getPages supplied for that page.
        return new FavoriteGridAdapter((FolderItem) folder);
    }

    @Override
    protected final PagerPageHolder createPage(ViewGroup parent, Object obj) {
        FolderItem folder = (FolderItem) obj;
        // With attachToRoot false the page comes back detached, and the returned holder carries
        // it.
        ViewGroup page = (ViewGroup) inflater.inflate(2130903208, parent, false);

        FavoriteGridView gridView = (FavoriteGridView) page.findViewById(R.id.favs_grid);
        // Spacing and column width both come from SpeedDialManager; the width is computed from the
        // page's resources.
        gridView.setColumnSpacing(SpeedDialManager.computeSpacing());
        gridView.setColumnWidth(SpeedDialManager.computeGridWidth(page.getResources()));
        // Taps and long presses in the grid reach this fragment's onItemClick and onItemLongClick.
        gridView.itemListener = this;

        return new FavoriteHolder(this, page, (AdapterView) gridView, gridView, folder, (byte) 0);
    }

    @Override
    protected final String getPageTitle(Object folder) {
        return ((FolderItem) folder).getTitle();
    }

    @Override
    protected final Date getPageDate(Object folder) {
        return ((FolderItem) folder).getDate();
    }

    @Override
    protected final Object[] getPages() {
        // Rebuilt from storage on every call, so the pages follow the folder's current children.
        return getFolders();
    }

    @Override
    protected final View createEmptyView() {
        return ItemViewBuilder.forTextAndSubtext(
                2131362264, 2131362265)
                .inflateInto(container);
    }

    /**
     * Copies each direct child of the source folder into an array in index order; every child must
     * be a FolderItem or the cast throws ClassCastException. An empty folder gives an empty array,
     * and a folder with 3 children gives 3 pages.
     */
    protected static FolderItem[] getFolders() {
        FolderItem trashFolder = AppServices.getStorage().getTrashFolder();
        FolderItem[] folderArray = new FolderItem[trashFolder.getItemCount()];
        for (int i = 0; i < trashFolder.getItemCount(); i++) {
            folderArray[i] = (FolderItem) trashFolder.getItemAt(i);
        }
        return folderArray;
    }

    public SyncedFavoritesFragment() {
        super(2131362263);
        // The one listener object fills both roles given to the controller: inflating the panel
        // content and matching its button ids.
        SyncedFavoritesPagerListener pagerListener = new SyncedFavoritesPagerListener(this, (byte) 0);
        controller.setCallbacks(pagerListener, pagerListener);
        // Read after setCallbacks; the cast requires controller.item to be an ExpandableItem.
        this.syncPanel = (ExpandableItem) controller.item;
        this.changeListener = new SyncedFavoritesChangeListener(this, (byte) 0);
        AppServices.getStorage().getTrashFolder().addFolderListener(changeListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The panel is appended only after the base class has built the view, and the inherited
        // rootView is returned.
        this.container.addView(syncPanel.expandedView);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Ends the folder registration made in the constructor.
        AppServices.getStorage().getTrashFolder().removeFolderListener(changeListener);
    }

    @Override
    public final void onDismiss(boolean animate) {
        // With animate, a true result from isExpandable() returns early and skips the superclass
        // dismissal; without animate, isExpandable() is still called but its result is ignored.
        if (animate) {
            if (syncPanel.isExpandable()) {
                return;
            }
        } else {
            syncPanel.isExpandable();
        }
        super.onDismiss(animate);
    }

    @Override
    public final void onItemClick(ListItem item) {
        // A folder opens a FavoriteFolderFragment, identified by its dropHandler's id and its own
        // id, added over R.id.content and pushed on the back stack so Back returns here.
        if (item instanceof FolderItem) {
            FolderItem folder = (FolderItem) item;
            FavoriteFolderFragment favoriteFolderFragment = new FavoriteFolderFragment(this, folder.dropHandler.getId(), folder.getId());
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.content, favoriteFolderFragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
        } else {
            // Any other item is passed to trackEvent with its description and
            // TabOpenSource.SyncedFavorite, then the screen closes.
            trackEvent(item.getDescription(), TabOpenSource.SyncedFavorite);
            close();
        }
    }

    @Override
    public final boolean onItemLongClick(View view, ListItem item) {
        // Folders get the folder menu, handled by SyncedFavoriteMenuListener, and every other item
        // goes to showItemMenu; both paths return true, consuming the long press.
        if (item instanceof FolderItem) {
            FolderItem folderItem = (FolderItem) item;
            String title = folderItem.getTitle();

            Context context = view.getContext();
            ItemsDialogFragment dialogFragment = new ItemsDialogFragment(context);
            dialogFragment.menuItemClickListener = new SyncedFavoriteMenuListener(this, folderItem);

            ContextMenu menu = dialogFragment.menuPresenter;
            MenuInflater menuInflater = new MenuInflater(context);
            // The menu resource is inflated into the dialog's ContextMenu, and the folder title
            // becomes its header.
            menuInflater.inflate(2131820546, menu);
            menu.setHeaderTitle(title);

            ((ContentActivity) view.getContext()).showDialog(dialogFragment);
            return true;
        }

        showItemMenu(view, item);
        return true;
    }

    @Override
    protected final void refreshPages() {
        // Runs after the base rebuild; the panel's add and delete buttons are enabled only when
        // the source folder has at least one child, so 0 children disable both.
        super.refreshPages();
        boolean hasItems = AppServices.getStorage().getTrashFolder().getItemCount() != 0;
        View expandedView = syncPanel.expandedView;
        expandedView.findViewById(R.id.add_folder_synced_button).setEnabled(hasItems);
        expandedView.findViewById(R.id.delete_synced_button).setEnabled(hasItems);
    }

    /**
     * Follows the same dialog pattern as the folder menu, but uses the item menu resource, the
     * item's description as header and SyncedItemMenuListener for the choice; the view's context
     * must be a ContentActivity for the cast.
     */
    final void showItemMenu(View view, ListItem listItem) {
        String title = listItem.getDescription();

        Context context = view.getContext();
        ItemsDialogFragment dialogFragment = new ItemsDialogFragment(context);
        dialogFragment.menuItemClickListener = new SyncedItemMenuListener(this, listItem);

        ContextMenu menu = dialogFragment.menuPresenter;
        MenuInflater menuInflater = new MenuInflater(context);
        menuInflater.inflate(2131820547, menu);
        menu.setHeaderTitle(title);

        ((ContentActivity) view.getContext()).showDialog(dialogFragment);
    }

    /**
     * Opens this screen by posting a new instance in a FragmentTransition tagged synced-fragment.
     */
    public static void showEmptyView() {
        EventBus.post(new FragmentTransition(
                new SyncedFavoritesFragment(), "synced-fragment", false));
    }
}
