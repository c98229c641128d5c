package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Shows the promo's answer on one view of a PromoPage. The page builds a controller per view and
 * calls update once the promo is answered (accepted or declined) or has timed out; accepted tells
 * the accepted case from the other two.
 */
final class PromoController {
    private final View view;
    boolean accepted;

    PromoController(Context context, View view) {
        this.view = view;
    }

    /**
     * An accepted promo marks the page activated. A declined or timed-out one is no longer on
     * offer, so the page is disabled.
     */
    final void update() {
        view.setActivated(accepted);
        view.setEnabled(accepted);
    }
}
