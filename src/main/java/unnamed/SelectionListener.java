/*
 * Callback for changes to a selectable control's checked state and to its other two state flags.
 */
package unnamed;

public interface SelectionListener {
    void onCheckedChanged(boolean z);

    void onStateChanged(boolean z, boolean z2);
}
