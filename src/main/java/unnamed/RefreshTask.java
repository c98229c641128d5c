/*
 * Asks its tracker's Appboy instance to refresh in-app messages, and does nothing while that
 * instance is null.
 */
package unnamed;

final class RefreshTask implements Runnable {
    final AppboyTracker owner;

    RefreshTask(final AppboyTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.appboy != null) {
            this.owner.appboy.requestInAppMessageRefresh();
        }
    }
}
