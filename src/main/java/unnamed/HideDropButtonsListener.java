package unnamed;

import android.view.animation.Animation;

import com.opera.android.dragndrop.DragAreaDropButtons;

/**
 * Hides the drag area's drop buttons when their fade-out ends (see
 * MainEventHandler.onAnimateDragBar), instead of when the hide animation starts.
 */
final class HideDropButtonsListener implements Animation.AnimationListener {
    final DragAreaController holder;
    final DragAreaDropButtons buttons;

    HideDropButtonsListener(DragAreaController holder, DragAreaDropButtons buttons) {
        this.holder = holder;
        this.buttons = buttons;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        buttons.updateButtons(DropButtonStates.NONE, null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
