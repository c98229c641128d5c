/*
 * Callback pair with start and stop notifications; BarRenderer implements both.
 */
package unnamed;

public interface BarListener {
    void onStart();
    void onStop();
}
