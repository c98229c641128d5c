/*
 * Batches updates to three omni bar controls: the leading icon button, the trailing action button
 * and a switch view. Callers set the dirty flags, and animate if wanted, then call schedule, which
 * posts this runnable to the bar; run recomputes only the dirty parts from the bar's state and
 * then clears every flag. Visibility and drawable changes go through animateIcon, which either
 * applies them at once or runs an alpha fade or cross-fade. Each fade's IconFadeListener is
 * tracked in fadeListeners so that a later change can cancel it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.opera.android.OmniBar;
import com.opera.android.custom_views.StylingImageButton;

import java.util.HashMap;

public final class OmniBarIconUpdater implements Runnable
{
    final OmniBar bar;
    /**
     * Maps each ImageView to the IconFadeListener of its running fade so cancelAnimation can pass
     * that listener on; IconFadeListener removes its entry when the fade ends.
     */
    final HashMap fadeListeners;

    private boolean scheduled;

    /**
     * The dirty flags say which parts the next run recomputes; animate allows fades for that run
     * only, since run clears it.
     */
    public boolean topIconDirty;
    public boolean bottomIconDirty;
    public boolean switchDirty;
    public boolean animate;

    public OmniBarIconUpdater(OmniBar omnibar)
    {
        bar = omnibar;
        fadeListeners = new HashMap();
    }

    public final void run()
    {
        // Mode precedence: a pending item gives INPUT; otherwise, when the bar is not expanded,
        // suggestions are enabled and the input was not typed by the user, typedInput picks IDLE
        // or SUGGESTION; otherwise hasInput picks INPUT or IDLE.
        topIcon:
        if(topIconDirty)
        {
            int mode;
            if(OmniBar.getPendingItem(bar) != null)
                mode = OmniBarButtonMode.INPUT;
            else
            if(bar.displayMode != OmniBarState.STATE_EXPANDED && OmniBar.isSuggestionsEnabled(bar) && !OmniBar.isTypedFromUser(bar))
            {
                if(bar.typedInput)
                    mode = OmniBarButtonMode.IDLE;
                else
                    mode = OmniBarButtonMode.SUGGESTION;
            } else
            if(bar.hasInput)
                mode = OmniBarButtonMode.INPUT;
            else
                mode = OmniBarButtonMode.IDLE;

            // When the computed mode equals the current one, the icon is left alone.
            if(mode != bar.buttonMode)
            {
                int prevMode = bar.buttonMode;
                // The mode is stored before the icon is resolved, so an unmapped mode still counts
                // as applied and a later run with the same mode changes nothing.
                bar.buttonMode = mode;
                bar.findViewById(2131624329).setVisibility(0);
                String desc;
                android.graphics.drawable.Drawable icon;
                // Indexed by mode minus one; the mapped case picks the glyph and the accessibility
                // description, which is null for the first two cases.
                switch(SwitchMapHolder.resultSwitchMap[bar.buttonMode - 1])
                {
                case 1: // '\001'
                    icon = GlyphDrawables.loadDrawable(bar.getContext(), 2131362288);
                    desc = null;
                    break;

                case 2: // '\002'
                    icon = GlyphDrawables.loadDrawable(bar.getContext(), 2131362289);
                    desc = null;
                    break;

                case 3: // '\003'
                    icon = OmniBar.getIconDrawable(bar);
                    desc = bar.getResources().getString(2131362095);
                    break;

                default:
                    // unmapped modes leave the icon untouched
                    break topIcon;
                }
                bar.iconButton.setContentDescription(desc);
                // No fade runs when either the old or the new mode is SUGGESTION; in that case the
                // icon is set and made visible at once. For example, SUGGESTION to IDLE swaps
                // immediately even with animate set.
                if(animate && prevMode != OmniBarButtonMode.SUGGESTION && bar.buttonMode != OmniBarButtonMode.SUGGESTION)
                    animateIcon(bar.iconButton, 0, icon);
                else
                {
                    bar.iconButton.setImageDrawable(icon);
                    bar.iconButton.setVisibility(0);
                }
            }
        }
        // When expanded, the action button is always hidden. Otherwise its mode follows
        // typedInput, and it shows only when the input was not typed by the user and the page
        // allows actions (OmniBar.actionsEnabled).
        bottomIcon:
        if(bottomIconDirty)
            if(bar.displayMode == OmniBarState.STATE_EXPANDED)
                setIconVisible(bar.actionButton, false);
            else
            {
                int state;
                if(bar.typedInput)
                    state = OmniBarActionMode.TYPED;
                else
                    state = OmniBarActionMode.IDLE;
                boolean canShow = bar.actionsEnabled && !OmniBar.isTypedFromUser(bar);
                // 0 is View.VISIBLE; comparing wasShown with canShow tells whether the button has
                // to be shown or hidden.
                boolean wasShown = bar.actionButton.getVisibility() == 0;
                // With the same mode only the visibility is reconciled, and setIconVisible fades
                // it only if animate is set.
                if(state == bar.actionMode)
                {
                    if(wasShown != canShow)
                        setIconVisible(bar.actionButton, canShow);
                } else
                {
                    // Postfix decrement stores the old state in bar.actionMode and then lowers the
                    // local copy to index stateSwitchMap from zero; for example, a state of 2 is
                    // stored as 2 and reads index 1.
                    bar.actionMode = state--;
                    android.graphics.drawable.Drawable drawable = null;
                    String s = null;
                    switch(SwitchMapHolder.stateSwitchMap[state])
                    {
                    case 1: // '\001'
                        drawable = GlyphDrawables.loadDrawable(bar.getContext(), 2131362286);
                        s = bar.getResources().getString(2131362097);
                        break;

                    case 2: // '\002'
                        drawable = GlyphDrawables.loadDrawable(bar.getContext(), 2131362287);
                        s = bar.getResources().getString(2131362096);
                        break;

                    case 3: // '\003'
                        // The empty icon gets no content description, because s stays null.
                        drawable = OmniBar.getEmptyIcon();
                        break;

                    default:
                        // unmapped states leave the button untouched
                        break bottomIcon;
                    }
                    bar.actionButton.setContentDescription(s);
                    // A fade runs only when animating and the visibility flips between 0 and 8
                    // (View.GONE); otherwise any running fade is cancelled and the drawable and
                    // visibility are applied directly.
                    if(animate && wasShown != canShow)
                        animateIcon(bar.actionButton, canShow ? 0 : 8, drawable);
                    else
                    {
                        cancelAnimation(bar.actionButton);
                        bar.actionButton.setImageDrawable(drawable);
                        int visibility;
                        if(canShow)
                            visibility = 0;
                        else
                            visibility = 8;
                        bar.actionButton.setVisibility(visibility);
                    }
                }
            }
        // The switch view is shown only when the bar is not expanded and iconState is
        // SwipeMode.SCROLL.
        if(switchDirty)
            setIconVisible((StylingImageButton)bar.findViewById(2131624333), bar.displayMode != OmniBarState.STATE_EXPANDED && bar.iconState == SwipeMode.SCROLL);
        // All flags are cleared even when a labeled break skipped part of the work, so a skipped
        // update waits until a caller marks it dirty again.
        scheduled = false;
        topIconDirty = false;
        bottomIconDirty = false;
        switchDirty = false;
        animate = false;
    }

    /**
     * Posts this runnable to the bar's message queue unless the scheduled flag is set; run sets
     * that flag back to false.
     */
    public final void schedule()
    {
        if(!scheduled)
        {
            bar.post(this);
        }
    }

    /**
     * Maps the boolean to View.VISIBLE (0) or View.GONE (8) and passes no drawable, so only the
     * visibility changes.
     */
    private void setIconVisible(ImageView iconButton, boolean visible)
    {
        byte visibility;
        if(visible)
            visibility = 0;
        else
            visibility = 8;
        animateIcon(iconButton, visibility, null);
    }

    /**
     * Hands ViewUtils the fade listener registered for the view, or null when the map has no entry
     * for it.
     */
    private void cancelAnimation(View view)
    {
        ViewUtils.cancelAnimation(view, (Animation.AnimationListener)fadeListeners.get(view));
    }

    /**
     * Applies a visibility and an optional drawable to a view, fading when possible. If the view
     * already has the target visibility, a null drawable means there is nothing to do, a hidden
     * target only swaps the image, and a visible one cross-fades from the old image. Otherwise an
     * alpha animation runs, and its IconFadeListener applies the final state.
     */
    private void animateIcon(ImageView view, int visibility, Drawable drawable)
    {
        boolean visible = true;
        // When the bar has zero width, is not shown, or animate is off, no animation runs and both
        // values are applied at once.
        if(bar.getWidth() == 0 || !bar.isShown() || !animate)
        {
            if(drawable != null)
                view.setImageDrawable(drawable);
            view.setVisibility(visibility);
            return;
        }
        int width = view.getMeasuredWidth();
        // A view with no measured width is measured with UNSPECIFIED specs (makeMeasureSpec(0, 0))
        // before it is animated.
        if(width == 0)
        {
            int spec = android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
            view.measure(spec, spec);
        }
        // Any running fade on the view is cancelled before the new change is applied.
        cancelAnimation(view);
        if(view.getVisibility() == visibility)
        {
            if(drawable == null)
                return;
            if(visibility != 0)
            {
                view.setImageDrawable(drawable);
                return;
            }
            // If the view has no drawable, control falls through to the alpha animation below even
            // though the visibility is unchanged.
            Drawable oldDrawable = view.getDrawable();
            if(oldDrawable != null)
            {
                // cross-fade from the image currently shown to the new one
                if(oldDrawable instanceof TransitionDrawable)
                    oldDrawable = ((TransitionDrawable)oldDrawable).getDrawable(1);
                // Unwrapping layer 1 of an earlier transition above gives the new transition
                // exactly two plain layers rather than nested transitions.
                TransitionDrawable transition = new TransitionDrawable(new Drawable[] {
                    oldDrawable, drawable
                });
                // In cross-fade mode the first layer fades out while the second fades in, instead
                // of the second being drawn over the first.
                transition.setCrossFadeEnabled(true);
                view.setImageDrawable(transition);
                // The icon spacing value is used as the duration in milliseconds, both here and
                // for the alpha fade below.
                transition.startTransition(OmniBar.getIconSpacing(bar));
                return;
            }
        }
        // visible is true only for a target of 0; a fade-in sets the new drawable and shows the
        // view first, while a fade-out keeps the old image until the listener swaps it at the end.
        if(visibility != 0)
            visible = false;
        if(visible)
        {
            if(drawable != null)
                view.setImageDrawable(drawable);
            view.setVisibility(0);
        }
        float targetAlpha;
        if(visible)
            targetAlpha = 1.0F;
        else
            targetAlpha = 0.0F;
        // Runs from 0 to 1 for a fade-in and from 1 to 0 for a fade-out; for example, targetAlpha
        // 0 gives AlphaAnimation(1, 0).
        AlphaAnimation animation = new AlphaAnimation(1.0F - targetAlpha, targetAlpha);
        animation.setDuration(OmniBar.getIconSpacing(bar));
        IconFadeListener listener = new IconFadeListener(this, view, visibility, visible, drawable);
        animation.setAnimationListener(listener);
        // Registering the listener lets a later cancelAnimation find it; IconFadeListener removes
        // the entry when the animation ends.
        fadeListeners.put(view, listener);
        view.startAnimation(animation);
    }
}
