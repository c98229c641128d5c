// Stand-in for the web engine (Chromium content layer): hears where the page's content begins
// vertically in the content view, which moves with the top controls.
package unnamed;

public abstract class ContentOffsetListener {

    /** contentTop: the y, in pixels, at which the page's content begins. */
    public abstract void notifyBounds(int contentTop);
}
