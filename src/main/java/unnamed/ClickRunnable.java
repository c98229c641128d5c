/*
 * Runnable that calls stopAll on the owning delegate's TabController, so that controller must
 * already be set when it runs.
 */
package unnamed;

final class ClickRunnable implements Runnable {
    final ChromiumTabDelegate owner;

    private ClickRunnable(ChromiumTabDelegate owner) {
        this.owner = owner;
    }

    ClickRunnable(ChromiumTabDelegate owner, byte b) {
        this(owner);
    }

    @Override
    public final void run() {
        owner.listener.stopAll();
    }
}
