/*
 * Handles a new download for the tabs of one TabContainer. It finds the tab whose web contents
 * started the download, registers the download with the download manager and, outside private
 * mode, posts a request event. It returns false when no tab in this container owns those contents.
 */
package unnamed;

import com.opera.android.op.DownloadItem;

import org.chromium.content_public.browser.WebContents;

public final class DownloadHandler implements DownloadCreatedListener {
    final TabContainer outer;

    public DownloadHandler(TabContainer outer) {
        this.outer = outer;
    }
    
    @Override
    public final boolean onDownloadCreated(DownloadItem downloadItem, String page, String fileName, DownloadItem.DownloadState state, boolean isPublic) {
        WebContents contents = (WebContents) downloadItem.GetJavaWebContents();
        ChromiumTabDelegate tab = null;
        for (ChromiumTabDelegate candidate : outer.tabs) {
            // Tabs are matched by reference identity of the WebContents object.
            if (contents == candidate.getWebContents()) {
                tab = candidate;
                break;
            }
        }
        if (tab != null) {
            // The owning tab's progress is set to 100.
            tab.listener.setProgress(100);
            ChromiumDownload download = new ChromiumDownload(downloadItem, page, fileName, state, isPublic);
            // The container's private flag goes to the manager, and in private mode the request
            // event below is skipped.
            DownloadManager2.getInstance().add(download, true, outer.privateMode);
            if (!outer.privateMode) {
                EventBus.post(new DownloadRequestEvent(download, tab));
            }
            return true;
        }
        return false;
    }
}
