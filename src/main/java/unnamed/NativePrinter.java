/*
 * Abstract NativeObject subtype declaring a single bodiless print method.
 */
package unnamed;

@BuildMarker
public abstract class NativePrinter extends NativeObject {
    public NativePrinter() {
        super((byte) 0);
    }

    @BuildMarker public abstract void print();
}
