/*
 * Runnable that, when run, calls popState on its BookmarkOwner with the arguments null, -1 and 0.
 */
package unnamed;

import android.os.Handler;

final class DelayedReloadTask implements Runnable {
    final BookmarkOwner owner;

    DelayedReloadTask(BookmarkOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BookmarkOwner owner = this.owner;
        Handler handler = this.owner.host.handler;
        owner.popState(null, -1, 0);
    }
}
