/*
 * A name with an optional value. The one-argument constructor leaves the value null.
 */
package unnamed;

public class StringPair {
    public final String name;
    public final String value;

    public StringPair(String name) {
        this(name, null);
    }

    public StringPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
