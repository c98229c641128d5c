/*
 * Holds one immutable reference to a download, set at construction.
 */
package unnamed;

public class ValueHolder {
    public final Download value;
    
    public ValueHolder(final Download value) {
        this.value = value;
    }
}
