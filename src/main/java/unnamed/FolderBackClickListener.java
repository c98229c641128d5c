/*
 * Pops one back stack entry of the folder fragment's manager on click; popBackStack queues the pop
 * rather than running it at once.
 */
package unnamed;

import android.view.View;

final class FolderBackClickListener implements View.OnClickListener {
    final FavoriteFolderFragment folderFragment;

    FolderBackClickListener(FavoriteFolderFragment folderFragment) {
        this.folderFragment = folderFragment;
    }

    @Override
    public final void onClick(View v) {
        this.folderFragment.getFragmentManager().popBackStack();
    }
}
