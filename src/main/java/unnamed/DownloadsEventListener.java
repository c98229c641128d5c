/*
 * Created by its DownloadsAdapter and registered on EventBus while the list is attached, so each
 * handler runs on the main thread and triggers a rebuild of every row. The handler for a dropped
 * download also resets the adapter's expanded row before the rebuild.
 */
package unnamed;

/**
 * Redraws the downloads list on every change of a download: a new one, progress, state, a
 * finished confirmation, a removal.
 */
public final class DownloadsEventListener {
    final DownloadsAdapter adapter;

    DownloadsEventListener(DownloadsAdapter adapter) {
        this.adapter = adapter;
    }

    @Subscribe
    public final void onRequest(DownloadRequestEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public final void onProgress(DownloadProgressEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public final void onState(DownloadStateEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public final void onFinished(DownloadFinishedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public final void onRemoved(DownloadRemovedEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public final void onUnregistered(DownloadUnregisteredEvent event) {
        // Clears the expanded row when it belongs to the dropped download, so the adapter holds no
        // download that has left the list.
        if (adapter.expanded == event.download) {
            adapter.expanded = null;
        }
        adapter.notifyDataSetChanged();
    }
}
