/*
 * Animator listener that, when the layout's animation ends, hides the toolbar's progress spinner
 * if asked and then ends the layout's transition.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.opera.android.bar.OmniLayout;

public final class OmniLayoutAnimatorListener extends AnimatorListenerAdapter {
    final OmniLayout layout;
    final boolean hideSpinner;

    public OmniLayoutAnimatorListener(OmniLayout layout, boolean hideSpinner) {
        this.layout = layout;
        this.hideSpinner = hideSpinner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Set at construction; false leaves the spinner's visibility unchanged.
        if(hideSpinner) {
            OmniLayout.getToolbar(layout).findViewById(R.id.progress_spinner).setVisibility(View.GONE);
        }
        OmniLayout.endTransition(layout);
    }
}
