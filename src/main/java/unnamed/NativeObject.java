/*
 * Base of the Native types, holding a long nativeHandle; its constructors force subclasses into
 * this package.
 */
package unnamed;

abstract class NativeObject {
    @BuildMarker
    long nativeHandle;

    private NativeObject() {}

    NativeObject(byte b) {
        this();
    }
	
	@BuildMarker
	protected abstract long l_();

}
