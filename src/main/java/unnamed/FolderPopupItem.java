/*
 * Folder item for a popup that always reports itself as open, and shows a history icon depending
 * on sync state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.opera.android.op.Folder;

public final class FolderPopupItem extends FolderThumbnailItem {
    public FolderPopupItem(Folder folder, ItemViewType type) {
        super(folder, type, 2131362349);
    }

    @Override
    public final void bindView(Context context, View view) {
        super.bindView(context, view);
        View popupImage = view.findViewById(R.id.folder_popup_history_icon);
        AppServices.getSyncController();
        // The icon is hidden while sync is enabled or waiting, unless the feature setting always
        // shows it.
        boolean isHidden = !FeatureSettings.alwaysShowIcon()
                && (AppServices.getSyncController().isSyncEnabled()
                || AppServices.getSyncController().isWaiting());
        popupImage.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void postChange() {
        // The base call posts an ItemEvent on the event bus before the sync-specific steps.
        super.postChange();
        // After a change, the sync state listeners are told and observers receive UPDATED.
        AppServices.getSyncController().notifyListeners();
        this.notifyUpdated();
    }

    @Override
    public final boolean isOpen() {
        return true;
    }
}
