/*
 * FrameLayout that places a ContentViewRenderView into a given parent when it is attached to a
 * window. It also creates a GestureHandler for the activity and wires it to the render view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import org.chromium.content.browser.ContentViewRenderView;

public final class RenderViewContainer extends FrameLayout {
    private ViewParent parentView;
    public ContentViewRenderView renderView;
    public GestureHandler gestureHandler;

    @Override
    public final void onAttachedToWindow() {
        // The render view is added to the parent once, behind the other children
        if (renderView.getParent() == null) {
            ((ViewGroup) parentView).addView(renderView, 0, new FrameLayout.LayoutParams(-1, -1));
        }
        super.onAttachedToWindow();
    }

    public RenderViewContainer(Activity activity, Context context, ViewParent parentView) {
        super(context);
        this.gestureHandler = new GestureHandler(activity);
        this.parentView = parentView;
        this.renderView = new ContentViewRenderView(getContext());
        this.renderView.a(gestureHandler);
        this.gestureHandler.attachView(this.renderView.a());
    }
}
