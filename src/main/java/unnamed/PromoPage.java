/*
 * A promo pager page whose state moves from PENDING to ACCEPTED, DECLINED or TIMED_OUT. Bus events
 * and the delayed AutoHideTask change that state. A PromoController exists only while the page has
 * a view, so state changes made without a view are applied in createView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PromoPage extends PageView {
    private final PromoEventSubscriber subscriber;
    int state;
    PromoController promoController;

    public PromoPage() {
        super(R.drawable.onboarding_getinsta, R.string.onboarding_getinsta_title, R.string.onboarding_getinsta_text);
        this.subscriber = new PromoEventSubscriber(this);
        this.state = PromoState.NONE;
        // The subscriber stays registered until destroy is called.
        EventBus.register(this.subscriber);
        this.state = PromoState.PENDING;
        FlagGate.postWhenFlagsSet(new AutoHideTask(this), 32);
    }

    @Override
    public final View createView(Context context) {
        View view = super.createView(context);
        PromoController controller = new PromoController(context, view);
        this.promoController = controller;
        controller.accepted = this.state == PromoState.ACCEPTED;
        // Only a finished answer or a timeout needs a refresh; a pending promo keeps the freshly
        // inflated view.
        if (!(this.state == PromoState.NONE || this.state == PromoState.PENDING)) {
            this.promoController.update();
        }
        return view;
    }

    @Override
    public final void release() {
        this.promoController = null;
    }

    @Override
    public final void destroy() {
        EventBus.unregister(this.subscriber);
    }
}
