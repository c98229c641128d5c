/*
 * On each loading change, passes the host's loading flag and its original request URL to the
 * delegate's TabController, which must be set beforehand.
 */
package unnamed;

final class PageFinishedListener extends TabObserver {
    final ChromiumTabDelegate owner;

    @Override
    public final void onLoadingChanged() {
        owner.listener.setOpenerUrl(owner.tabContents.loading, owner.tabContents.getOriginalRequestURL());
    }

    private PageFinishedListener(ChromiumTabDelegate owner) {
        super();
        this.owner = owner;
    }

    PageFinishedListener(ChromiumTabDelegate owner, byte b) {
        this(owner);
    }
}
