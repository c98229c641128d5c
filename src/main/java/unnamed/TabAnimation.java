/*
 * Progress view of a tab animation: current fraction and whether it has finished.
 */
package unnamed;

public interface TabAnimation {
    float getAnimatedFraction();

    boolean isFinished();
}
