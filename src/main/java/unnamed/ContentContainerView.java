// Stand-in for the web engine (Chromium content layer): the view that holds a tab's page. It
// hands touches and keys to its content view core, which draws a plain view in place of the page.
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.chromium.content.browser.ContentViewCore;

public class ContentContainerView extends FrameLayout implements ContentViewCore.InternalAccessDelegate {
    private final ContentViewCore contentViewCore;

    public ContentContainerView(Context context, ContentViewCore contentViewCore) {
        super(context);
        this.contentViewCore = contentViewCore;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return contentViewCore.onTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return contentViewCore.dispatchKeyEvent(event);
    }

    @Override
    public boolean super_dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
