/*
 * Receives signed whole-pixel scroll steps; AutoScrollAnimator sends negative values when
 * scrolling up.
 */
package unnamed;

public interface ScrollListener {
    void onScrollBy(int pixels);
}
