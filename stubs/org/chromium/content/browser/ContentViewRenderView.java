// Stand-in for the web engine (Chromium content layer): the view the compositor draws into. Here
// it holds a plain view in place of the drawing surface.
package org.chromium.content.browser;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.chromium.ui.base.WindowAndroid;

public class ContentViewRenderView extends FrameLayout {
    private final View surfaceView;
    private WindowAndroid window;
    private ContentViewCore current;

    public ContentViewRenderView(Context context) {
        super(context);
        surfaceView = new View(context);
        addView(surfaceView, new LayoutParams(-1, -1));
    }

    /** Connects the view to the window it draws for. */
    public void a(WindowAndroid window) {
        this.window = window;
    }

    /** Sets the content view whose page is drawn (the tab being shown). */
    public void a(ContentViewCore contentViewCore) {
        this.current = contentViewCore;
    }

    /** The view drawn into. */
    public View a() {
        return surfaceView;
    }
}
