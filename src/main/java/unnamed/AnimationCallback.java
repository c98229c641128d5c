/*
 * Receives animation progress: step gets each fraction, and finish runs once the animations have
 * ended.
 */
package unnamed;

public interface AnimationCallback {
    void finish();
    void step(float value);
}
