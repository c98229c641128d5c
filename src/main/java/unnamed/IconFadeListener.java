/*
 * Completes an icon fade started by OmniBarIconUpdater.animateIcon: at the end it applies the
 * target visibility, removes itself from the updater's fadeListeners map and, for a fade-out,
 * swaps in the pending drawable. Start and repeat events are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

final class IconFadeListener
    implements android.view.animation.Animation.AnimationListener
{

    public final void onAnimationEnd(Animation animation)
    {
        view.setVisibility(visibility);
        owner.fadeListeners.remove(view);
        // On fade-in the drawable was already set before the animation started, so only a fade-out
        // still needs it.
        if(!visible && drawable != null)
            view.setImageDrawable(drawable);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }

    final OmniBarIconUpdater owner;
    final ImageView view;
    final int visibility;
    final boolean visible;
    final Drawable drawable;

    IconFadeListener(OmniBarIconUpdater updater, ImageView imageview, int i, boolean flag, Drawable drawable1)
    {
        super();
        owner = updater;
        view = imageview;
        visibility = i;
        visible = flag;
        drawable = drawable1;
    }
}
