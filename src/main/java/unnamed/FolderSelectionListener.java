/*
 * Item listener for the edit popup's grid. A long click binds the item to the fragment's header
 * drag handler. A click posts the item's change and closes the popup.
 */
package unnamed;

import android.view.View;

final class FolderSelectionListener implements ItemListener {

    final EditFolderFragment fragment;

    FolderSelectionListener(EditFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(View view, ListItem item) {
        // Works only between onResume and onPause; onPause clears this listener as it nulls
        // dragHelper.
        fragment.dragHelper.onBind(view, item);
        return true;
    }

    @Override
    public final void onItemClick(ListItem item) {
        item.postChange();
        // The opened page is shown without the popup over it.
        fragment.getFragmentManager().popBackStack();
    }
}
