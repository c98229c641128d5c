/*
 * Confirms adding the folder item from a dialog: only the positive button (which == -1) passes it
 * to storage's onItemAdded, and every button dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final SyncedFavoritesPagerListener pagerListener;
    final FolderItem item;

    DialogConfirmListener(SyncedFavoritesPagerListener pagerListener, FolderItem folderItem) {
        this.pagerListener = pagerListener;
        this.item = folderItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            AppServices.getStorage().onItemAdded((ListItem) this.item);
        }
        dialog.dismiss();
    }
}
