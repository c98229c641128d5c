/*
 * Deferred task that asks the host to refresh the given index, passing a null string and flags
 * fixed at 1.
 */
package unnamed;

import android.os.Handler;

final class DelayedRefreshRunnable implements Runnable {

    final BookmarkOwner host;
    final int flags;
    final int index;

    DelayedRefreshRunnable(BookmarkOwner host, int index) {
        this.host = host;
        this.index = index;
        this.flags = 1;
    }

    @Override
    public final void run() {
        Handler handler = host.owner.handler;
        host.refresh((String) null, index, flags);
    }
}
