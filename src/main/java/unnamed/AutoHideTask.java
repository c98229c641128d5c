/*
 * When run, it waits 10 seconds and then lets HideTask time the promo out, unless the promo was
 * already accepted or declined.
 */
package unnamed;

import android.os.Handler;

final class AutoHideTask implements Runnable {
    final PromoPage owner;
    private final Handler handler;
    final Runnable hideTask;

    AutoHideTask(PromoPage promoController) {
        this.owner = promoController;
        // new Handler() binds to the Looper of the constructing thread, so the delayed hide runs
        // on that thread.
        this.handler = new Handler();
        this.hideTask = new HideTask(this);
    }

    @Override
    public final void run() {
        if (this.owner.state == PromoState.ACCEPTED || this.owner.state == PromoState.DECLINED) {
            return;
        }
        this.handler.postDelayed(this.hideTask, 10000);
    }
}
