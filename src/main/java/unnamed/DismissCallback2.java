/*
 * Declares a callback that receives every item removed in one batch.
 */
package unnamed;

public interface DismissCallback2 {
    void onDismiss(DismissedItem[] items);
}
