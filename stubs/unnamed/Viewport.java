// Stand-in for the web engine (Chromium content layer): where the content view stands on the page,
// in pixels: its vertical scroll offset (getX), the page's height (getWidth) and the view's own
// height (getHeight).
package unnamed;

public class Viewport {
    private final float x;
    private final float width;
    private final float height;

    public Viewport(float x, float width, float height) {
        this.x = x;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
