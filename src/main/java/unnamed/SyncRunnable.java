/*
 * Posted by PushRegistrar.dispatchSync, it passes its flag, which is true when a token is
 * available, to Bream.instance.setCookiesBlocked.
 */
package unnamed;

final class SyncRunnable implements Runnable {
    final PushRegistrar owner;
    final boolean enable;

    SyncRunnable(PushRegistrar owner, boolean enable) {
        this.owner = owner;
        this.enable = enable;
    }

    @Override
    public final void run() {
        Bream.instance.setCookiesBlocked(enable);
    }
}
