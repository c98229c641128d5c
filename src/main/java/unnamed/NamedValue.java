/*
 * Immutable pairing of a string key with an arbitrary value.
 */
package unnamed;

public final class NamedValue {
    public final String key;
    public final Object value;

    public NamedValue(String name, Object value) {
        this.key = name;
        this.value = value;
    }
}
