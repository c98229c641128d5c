/*
 * Holds one immutable string value, set once in the constructor.
 */
package unnamed;

public class StringHolder {
    public final String value;
    
    public StringHolder(final String value) {
        this.value = value;
    }
}
