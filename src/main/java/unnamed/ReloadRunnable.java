/*
 * Posted by TabWebListener.onRenderProcessGone so that the owner's tab is restored later.
 */
package unnamed;

final class ReloadRunnable implements Runnable {
    final TabWebListener owner;

    ReloadRunnable(TabWebListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.tab.restore();
    }
}
