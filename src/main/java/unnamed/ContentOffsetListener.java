// Stand-in for the web engine (Chromium content layer): hears of each fling the user starts on
// the page.
package unnamed;

public abstract class ContentOffsetListener {

    /** velocity: the fling's vertical speed, in pixels a second, positive downward. */
    public abstract void notifyBounds(int velocity);
}
