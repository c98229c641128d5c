/*
 * EventBus subscriber that refills the fragment's fields when the fragment's own download is
 * removed, until save clears active. It starts active and ignores events for other downloads.
 */
package unnamed;

final class RemoveEventListener {
    final DownloadConfirmationFragment fragment;
    boolean active;

    private RemoveEventListener(DownloadConfirmationFragment fragment) {
        this.fragment = fragment;
        this.active = true;
    }

    RemoveEventListener(DownloadConfirmationFragment fragment, byte b) {
        this(fragment);
    }

    @Subscribe
    public final void onDownloadRemoved(DownloadRemovedEvent event) {
        if (active && event.download.equals(fragment.download)) {
            fragment.syncFromDownload();
        }
    }
}
