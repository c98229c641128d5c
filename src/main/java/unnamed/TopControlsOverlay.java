/*
 * Renders the host toolbar into a bitmap and passes it to a CompositorUi as the top-controls
 * layer. As a pre-draw listener, it redraws whenever the toolbar is dirty; refresh can also be
 * called directly. host must be set before any method runs, since each one reads host.toolbar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewTreeObserver;

import com.opera.android.op.CompositorUi;

final class TopControlsOverlay implements ViewTreeObserver.OnPreDrawListener {
    final CompositorUi compositor = new CompositorUi();
    ToolbarContainerHolder host;
    boolean visible;
    /**
     * Sized to powers of two and reused while the rounded size stays the same.
     */
    Bitmap layerBitmap;
    private Canvas layerCanvas;

    public TopControlsOverlay() {
    }

    @Override
    public final boolean onPreDraw() {
        // Only a dirty toolbar triggers a redraw.
        if (this.host.toolbar.isDirty()) {
            refresh(true);
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

    public final void unregister() {
        ViewTreeObserver observer = host.toolbar.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws when used, so removal is skipped in
        // that case.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
    }

    public final void refresh(boolean invalidate) {
        // With invalidate false and a bitmap already present, the existing bitmap is passed on
        // without redrawing.
        if (invalidate || this.layerBitmap == null) {
            // Rounded up to powers of two; for example, a 1080 by 144 toolbar gets a 2048 by 256
            // bitmap.
            int width = nextPowerOfTwo(this.host.toolbar.getWidth());
            int height = nextPowerOfTwo(this.host.toolbar.getHeight());
            if (this.layerBitmap != null && this.layerBitmap.getWidth() == width && this.layerBitmap.getHeight() == height) {
                // A same-size bitmap is cleared and reused, so the canvas stays bound to it.
                this.layerBitmap.eraseColor(0);
            } else {
                if (this.layerBitmap != null) {
                    this.layerBitmap.recycle();
                }
                this.layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.layerCanvas = new Canvas(this.layerBitmap);
            }
            this.host.toolbar.draw(this.layerCanvas);
        }
        // The bitmap is passed even when it was not redrawn.
        this.compositor.SetTopControlsLayerBitmap(this.layerBitmap);
    }

    // Smallest power of two that is not below the given size (1 for sizes up to 1).
    private static int nextPowerOfTwo(int width) {
        // A size of 0 or less gives 1, 144 gives 256, and 256 stays 256.
        int result;
        for (result = 1; result < width; result <<= 1) {
            // empty
        }
        return result;
    }
}
