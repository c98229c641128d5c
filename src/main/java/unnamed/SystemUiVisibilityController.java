/*
 * Owns one view's immersive state. It picks the strategy by API level and queues the enter request
 * at construction. Through its handler and listener it then keeps the requested flags applied.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.View;

final class SystemUiVisibilityController {
    final View view;
    int visibility;
    final ImmersiveStrategy strategy;
    final View.OnSystemUiVisibilityChangeListener listener = new SystemUiVisibilityListener(this);
    Handler handler = new SystemUiHandler(this);

    public SystemUiVisibilityController(View view) {
        this.view = view;
        if(Build.VERSION.SDK_INT < 19) {
            this.strategy = new LegacyImmersiveStrategy(this);
        } else {
            this.strategy = new KitKatImmersiveStrategy(this);
        }

        // Entering is queued rather than run here, so it happens on a later handler turn.
        this.handler.sendEmptyMessage(1);
    }

    public final void cancelPendingVisibility() {
        // All pending requests are dropped first, so a delayed step cannot re-apply flags after
        // the exit message.
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        this.handler.removeMessages(4);
        this.handler.sendEmptyMessage(2);
    }
}
