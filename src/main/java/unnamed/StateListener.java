/*
 * Receives an item and its new state each time ListItem.setState actually changes it.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(ListItem item, int state);
}
