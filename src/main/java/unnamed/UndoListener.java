/*
 * canHide is asked when the button is pressed, and onTimeout is called after an auto-hide.
 */
package unnamed;

public interface UndoListener {
    boolean canHide();

    void onTimeout();
}
