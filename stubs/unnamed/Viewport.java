// Stand-in for the web engine (Chromium content layer): the part of the content view the page is
// shown in, in pixels.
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
