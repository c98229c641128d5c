/*
 * Callback for each newly created native download item, returning whether it was accepted.
 */
package unnamed;

import com.opera.android.op.DownloadItem;

public interface DownloadCreatedListener {
    boolean onDownloadCreated(DownloadItem item, String path, String title, DownloadItem.DownloadState state, boolean interrupted);
}
