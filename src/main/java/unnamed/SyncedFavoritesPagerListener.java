/*
 * Supplies and handles the expandable panel of SyncedFavoritesFragment. inflate builds the panel
 * with its two buttons disabled, getIds lists those two button ids, and matches acts on a click of
 * either one against the folder on the current pager page. The first button copies each child of
 * that folder into storage, folders through addFolder and other items as titled pages, then shows
 * a toast. The second opens a confirm dialog whose two buttons both report to one
 * DialogConfirmListener for that folder.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

final class SyncedFavoritesPagerListener implements ExpandableContent, IdPredicate {
    final SyncedFavoritesFragment owner;

    private SyncedFavoritesPagerListener(SyncedFavoritesFragment fragment) {
        owner = fragment;
    }

    SyncedFavoritesPagerListener(SyncedFavoritesFragment fragment, byte dummy) {
        this(fragment);
    }

    @Override
    public final View inflate(View view, LayoutInflater inflater) {
        View extra = inflater.inflate(2130903212, null);
        extra.findViewById(2131624448).setEnabled(false);
        extra.findViewById(2131624449).setEnabled(false);
        return extra;
    }

    @Override
    public final int[] getIds() {
        // Must list the same IDs that matches handles.
        return new int[] {2131624448, 2131624449};
    }

    @Override
    public final boolean matches(int buttonId) {
        // The pager is looked up in the owner's container on each click, so the fragment's view
        // must exist.
        ViewPager pager = (ViewPager) owner.container.findViewById(2131624445);
        // getFolders() is rebuilt on each click, and pager.getCurrentItem() must still fall within it, or the
        // array access throws.
        FolderItem folder = SyncedFavoritesFragment.getFolders()[pager.getCurrentItem()];

        boolean handled;

        // For example, a folder holding one subfolder and two links gives one addFolder call and
        // two addPageWithTitle calls, each passing the link's title, its description and null.
        if (buttonId == 2131624448) {
            Iterator<ListItem> iterator = folder.iterator();
            while (iterator.hasNext()) {
                ListItem item = (ListItem) iterator.next();
                if (item instanceof FolderItem) {
                    AppServices.getStorage().addFolder((FolderItem) item);
                } else {
                    AppServices.getStorage().addPageWithTitle(item.getTitle(), item.getDescription(), null);
                }
            }

            Toast.makeText(owner.getActivity(), 2131362063, Toast.LENGTH_LONG).show();
            handled = true;
        } else if (buttonId == 2131624449) {
            // Both dialog buttons share this listener, so it has to tell them apart itself; the
            // title string is formatted with the folder's title.
            DialogConfirmListener listener = new DialogConfirmListener(this, folder);
            DialogBuilder dialogBuilder = new DialogBuilder(owner.container.getContext());
            dialogBuilder.setTitle(owner.getResources().getString(2131362270, folder.getTitle()));
            dialogBuilder.setMessage(2131362271);
            dialogBuilder.setPrimaryButton(2131361936, listener);
            dialogBuilder.setSecondaryButton(2131361937, listener);
            dialogBuilder.show();
            handled = true;
        } else {
            handled = false;
        }

        // True only for the two ids that getIds lists.
        return handled;
    }
}
