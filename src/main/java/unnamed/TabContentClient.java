// Stand-in for the web engine (Chromium content layer): the client a tab gives its content view.
// The content view calls onShow/onHide when it is shown or hidden, onScroll when the page
// scrolls. onKeyEvent names keys to keep from the page; the plain view's page takes no keys, so
// the engine never asks. The text-drag and overlay hooks are for the engine's drag feature, which
// the plain view does not have, so the engine never calls them.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;

public class TabContentClient {

    public void onShow() {
    }

    public void onHide() {
    }

    /** The page scrolled to (x, y), in pixels. */
    public void onScroll(float x, float y) {
    }

    /** True keeps the key from the page, so it goes on to the views; by default the page gets it. */
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public void forwardText(String text) {
    }

    public boolean isHandlingEnabled() {
        return false;
    }

    public void handleGesture(int type, Rect bounds) {
    }

    public void updateOverlay(Bitmap image, Rect rect) {
    }

    public Object getTabContent() {
        return null;
    }
}
