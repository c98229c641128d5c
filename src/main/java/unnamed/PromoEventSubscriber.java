/*
 * Bus handlers that record the user's accept or decline answer on the promo page and refresh its
 * controller when a view exists. The state is stored even when there is no view, so the next
 * createView can show it.
 */
package unnamed;

final class PromoEventSubscriber {
    final PromoPage owner;

    PromoEventSubscriber(PromoPage owner) {
        this.owner = owner;
    }

    @Subscribe
    public final void onAccepted(PromoAcceptedEvent e) {
        this.owner.state = PromoState.ACCEPTED;
        if (this.owner.promoController != null) {
            this.owner.promoController.accepted = true;
            this.owner.promoController.update();
        }
    }

    @Subscribe
    public final void onDeclined(PromoDeclinedEvent e) {
        this.owner.state = PromoState.DECLINED;
        if (this.owner.promoController != null) {
            this.owner.promoController.update();
        }
    }
}
