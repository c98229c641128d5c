/*
 * Holds a value that the supplier creates on the first get and that is kept afterwards; because
 * null means not yet created, a supplier returning null is called again on every get.
 */
package unnamed;

public final class LazyValue {
    private final ValueSupplier supplier;
    private Object value;

    public LazyValue(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    public LazyValue(Object value) {
        this.value = value;
        this.supplier = null;
    }

    public final Object get() {
        if (value == null) {
            value = supplier.create();
        }
        return value;
    }

    public final boolean isLoaded() {
        return value != null;
    }
}
