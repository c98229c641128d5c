/*
 * An action bar item whose button opens and closes an extra view with an animation. Clicks on the
 * button, on the listed children and on the view itself all pass through GatedClickListener, which
 * drops them while animating is set. setOpen sets that flag and CollapseAnimatorListener clears it
 * at the end of the animation. isOpen records the target state as soon as an animation starts.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;

public final class ExpandableItem extends ActionBarItem {
    public View expandedView;
    boolean animating;
    boolean isOpen;
    private final ExpandableContent content;
    final IdPredicate predicate;

    /**
     * Icon resource 0 keeps the icon from the layout. The button listener needs this item before
     * any click, so the two are linked here.
     */
    private ExpandableItem(GatedClickListener buttonListener, ExpandableContent content, IdPredicate shouldClose) {
        super(0, buttonListener);
        this.content = content;
        predicate = shouldClose;
        buttonListener.item = this;
    }

    static ExpandableItem create(ExpandableContent content, IdPredicate shouldClose, View.OnClickListener context) {
        // With clickWhenClosed set to true, the button listener runs whether or not the item is
        // open, but not during an animation. Its item is filled in by the constructor.
        GatedClickListener buttonListener = new GatedClickListener(null, context, true);
        return new ExpandableItem(buttonListener, content, shouldClose);
    }

    @Override
    final void bindView(View itemView, LayoutInflater inflater, Paint.FontMetrics messageMetrics) {
        super.bindView(itemView, inflater, messageMetrics);
        // The expanded view is inflated once per bind cycle, and reset clears it.
        if (expandedView == null) {
            expandedView = content.inflate(itemView, inflater);
        }

        // Listeners are attached on every bind, and the child listeners act only while the item is
        // open. Each id from getIds must exist in the view, or findViewById returns null and this
        // line throws.
        View.OnClickListener handler = new GatedClickListener(this, new ChildClickListener(this), false);
        for (int id : content.getIds()) {
            expandedView.findViewById(id).setOnClickListener(handler);
        }
        expandedView.setOnClickListener(new GatedClickListener(this, new ToggleClickListener(this), false));
    }

    @Override
    public final void reset() {
        expandedView = null;
        super.reset();
    }

    final void setOpen(boolean open) {
        // A repeated call with the same state does nothing, so no second animation starts.
        if (isOpen != open) {
            animating = true;
            isOpen = open;
            View target = expandedView;
            int finalVisibility = open ? View.VISIBLE : View.GONE;
            int animStyle = AndroidUtils.isLayoutRtl(target) ? AnimationStyles.TOP_RTL : AnimationStyles.TOP_LTR;
            Animator animation = open ? MenuAnimator.createShowAnimator(target, animStyle) : MenuAnimator.createHideAnimator(target, animStyle);
            animation.addListener(new CollapseAnimatorListener(this, target, finalVisibility));
            // The view is made visible before the show animation so it can be seen. A hide leaves
            // it visible until the listener sets it to GONE.
            if (open) {
                target.setVisibility(0);
            }
            animation.start();
        }
    }

    public final void toggle() {
        setOpen(!isOpen);
    }

    @Override
    public final boolean isExpandable() {
        // This closes an open item and reports true. A closed item is left alone and reports
        // false.
        if (!isOpen) {
            return false;
        }
        setOpen(false);
        return true;
    }

    @Override
    final void applyState(boolean shown) {
        super.applyState(shown);
        if (expandedView != null) {
            ViewUtils.forEachView(expandedView, stateFor(shown));
        }
    }
}
