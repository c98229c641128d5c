/*
 * Main-thread event subscriber registered by DownloadManagerService. When the downloads_location
 * preference changes, it applies the new setting to both the default and the private download
 * managers. Events with any other label are ignored.
 */
package unnamed;

final class DownloadLocationPrefListener {
    final DownloadManagerService manager;

    @Subscribe
    public final void onPrefChanged(LabelHolder holder) {
        if ("downloads_location".equals(holder.label)) {
            DownloadManagerService.setDefaultDownloadPath(AppServices.getSettings().getString("downloads_location"));
        }
    }

    private DownloadLocationPrefListener(DownloadManagerService manager) {
        super();
        this.manager = manager;
    }

    DownloadLocationPrefListener(DownloadManagerService manager, byte b) {
        this(manager);
    }
}
