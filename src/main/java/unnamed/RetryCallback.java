/*
 * Handles message 1, which PushRegistrar.scheduleRefresh posts to arrive when the token expires,
 * by calling scheduleRefresh again. That call starts a new registration once the expiry time has
 * been reached. Other messages return false.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RetryCallback implements Handler.Callback {
    final PushRegistrar owner;

    RetryCallback(PushRegistrar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean result;
        switch (msg.what) {
            case 1:
                owner.scheduleRefresh();
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }
}
