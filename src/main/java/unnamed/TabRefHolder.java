/*
 * Holds one mutable dialog controller reference, replaceable after construction.
 */
package unnamed;

public class TabRefHolder {
    public DialogController value;
    
    public TabRefHolder(final DialogController value) {
        this.value = value;
    }
}
