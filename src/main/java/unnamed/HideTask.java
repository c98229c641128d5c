/*
 * Times the promo out after the delay. It checks again that the promo was not accepted or declined
 * in the meantime, marks it TIMED_OUT, and refreshes the controller only if a view still holds
 * one.
 */
package unnamed;

final class HideTask implements Runnable {
    final AutoHideTask task;

    HideTask(AutoHideTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.owner.state != PromoState.ACCEPTED && this.task.owner.state != PromoState.DECLINED) {
            this.task.owner.state = PromoState.TIMED_OUT;
            if (this.task.owner.promoController != null) {
                this.task.owner.promoController.update();
            }
        }
    }
}
