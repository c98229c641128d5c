/*
 * Runs once, just before the scene root is next drawn, to finish preparing a set of transitions.
 * It assigns each non-null enter, exit and shared-element transition its target list. It puts the
 * saved transition names back onto their views. It then re-includes the hidden views and the
 * non-shared root in the overlay transition. The overlay transition, the name map and the
 * hidden-view list are used without null checks, so the constructor must get non-null values for
 * them.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class SharedElementPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final Transition exitTransition;
    final Transition sharedElementTransition;
    final Transition enterTransition;
    final Transition overlayTransition;
    final ArrayList enterTargets;
    final ArrayList exitTargets;
    final ArrayList sharedElementTargets;
    final ArrayList hiddenViews;
    final Map sharedElementNames;
    final View sceneRoot;
    final View nonSharedRoot;

    SharedElementPreDrawListener(
            View sceneRoot,
            Transition enterTransition,
            ArrayList enterTargets,
            Transition exitTransition,
            ArrayList exitTargets,
            Transition sharedElementTransition,
            ArrayList sharedElementTargets,
            Map sharedElementNames,
            ArrayList hiddenViews,
            Transition overlayTransition,
            View nonSharedRoot
    ) {
        this.sceneRoot = sceneRoot;
        this.enterTransition = enterTransition;
        this.enterTargets = enterTargets;
        this.exitTransition = exitTransition;
        this.exitTargets = exitTargets;
        this.sharedElementTransition = sharedElementTransition;
        this.sharedElementTargets = sharedElementTargets;
        this.sharedElementNames = sharedElementNames;
        this.hiddenViews = hiddenViews;
        this.overlayTransition = overlayTransition;
        this.nonSharedRoot = nonSharedRoot;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first means the body runs on only one pre-draw pass, even if more frames
        // follow.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);

        if (this.enterTransition != null)
            AndroidUtils.setTargets(enterTransition, enterTargets);
        if (this.exitTransition != null)
            AndroidUtils.setTargets(exitTransition, exitTargets);

        if (this.sharedElementTransition != null)
            AndroidUtils.setTargets(sharedElementTransition, sharedElementTargets);

        // Each map key is a transition name and its value is the view that gets it.
        Iterator it = this.sharedElementNames.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry viewName = (Map.Entry)it.next();
            ((View)viewName.getValue()).setTransitionName((String)viewName.getKey());
        }

        int size = this.hiddenViews.size();

        for(int i = 0; i < size; ++i) {
            // Passing false to excludeTarget takes the view off the transition's exclusion list
            // rather than adding it.
            this.overlayTransition.excludeTarget((View)this.hiddenViews.get(i), false);
        }

        this.overlayTransition.excludeTarget(nonSharedRoot, false);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
