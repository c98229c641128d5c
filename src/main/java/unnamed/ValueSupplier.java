/*
 * Factory that LazyValue calls to create its value.
 */
package unnamed;

public interface ValueSupplier {
    public Object create();
}
