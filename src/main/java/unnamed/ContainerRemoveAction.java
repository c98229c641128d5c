/*
 * Action that ends a view's animation in the tablet tab bar container: it drops the view from the
 * container's animating views, clears its animation and the container's animating-view state, then
 * calls ensureVisible on it and relayouts.
 */
package unnamed;

import android.view.View;

import com.opera.android.bar.tablet.TabletTabBar$Container;

/**
 * Callers run it through perform, so the order of these steps is fixed here.
 */
public final class ContainerRemoveAction implements Action {
    final TabletTabBar$Container container;
    final View view;

    public ContainerRemoveAction(TabletTabBar$Container container, View view) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void perform() {
        TabletTabBar$Container.getAnimatingViews(container).remove(this.view);
        this.view.clearAnimation();
        TabletTabBar$Container.clearAnimatingView(container);
        this.container.ensureVisible(this.view);
        this.view.requestLayout();
    }
}
