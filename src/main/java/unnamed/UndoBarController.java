/*
 * Drives one undo bar view in an activity's content. The message is shown with setMessage, and
 * scheduleHide starts the auto-hide timer. HideUndoRunnable, UndoClickListener and
 * UndoHideAnimatorListener share the handler, animator and fields here. The timer and the button
 * both end in an animated hide, and the hide's end listener clears the message and saved state.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.allavel.libs.undobar.UndoBarView;

public final class UndoBarController {

    public final Activity activity;

    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new HideUndoRunnable(this);
    private final View.OnClickListener clickListener = new UndoClickListener(this);
    public final UndoBarView undoBarView;
    public CharSequence message;
    public CharSequence defaultMessage;
    public Parcelable savedState;
    public boolean autoHide = true;
    /** A line under the message, shown with the bar; null shows none. */
    public CharSequence helpText;
    public UndoListener listener;
    public int hideDelay = 5000;
    public int animDuration = 300;
    public final ViewPropertyAnimator animator;

    public UndoBarController(Activity activity) {
        this.activity = activity;
        ViewGroup contentView = (ViewGroup) activity.findViewById(16908290);
        UndoBarView undoBarView = (UndoBarView) contentView.findViewById(R.id.undoBarView);
        // An existing bar is reused, so repeated controllers on one activity share one view.
        // Otherwise a bar is inflated and added.
        if (undoBarView == null) {
            undoBarView = (UndoBarView) LayoutInflater.from(activity).inflate(R.layout.undo_bar, contentView, false);
            contentView.addView(undoBarView);
        }
        this.undoBarView = undoBarView;
        this.undoBarView.actionButton.setOnClickListener(this.clickListener);
        this.animator = this.undoBarView.animate();
        this.defaultMessage = this.activity.getString(R.string.undobar_button_text);
        // The bar starts hidden, with no animation.
        hide(false);
    }

    public final void setMessage(CharSequence charSequence) {
        this.message = charSequence;
        if (this.undoBarView != null) {
            this.undoBarView.setMessage(this.message);
        }
    }

    public final void scheduleHide() {
        // Removing the pending hide first keeps at most one timer queued.
        this.handler.removeCallbacks(this.hideRunnable);
        // Without auto-hide the bar stays until its button is pressed.
        if (this.autoHide) {
            this.handler.postDelayed(this.hideRunnable, (long) this.hideDelay);
        }
    }

    public final void hide(boolean animate) {
        this.handler.removeCallbacks(this.hideRunnable);
        if (animate) {
            // A running fade is cancelled before the new one starts. UndoHideAnimatorListener
            // finishes the hide when the fade ends.
            this.animator.cancel();
            this.animator.alpha(0.0f).setDuration((long) this.animDuration).setListener(new UndoHideAnimatorListener(this));
            return;
        }
        // The immediate path does at once what the animated path defers to its end listener.
        this.undoBarView.setAlpha(0.0f);
        this.undoBarView.setVisibility(8);
        this.message = null;
        this.savedState = null;
    }
}
