package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the slide-out of the engine panel: the panel leaves the layout and its listener is told,
 * with the dismissRequested flag gathered by the dismiss calls.
 */
final class PanelHideAnimationListener implements Animation.AnimationListener {
    final SuggestionPanel owner;

    PanelHideAnimationListener(SuggestionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.panel.setVisibility(View.GONE);
        if (owner.panelListener != null) {
            owner.panelListener.onDismissed(owner.dismissRequested);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
