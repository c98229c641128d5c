/*
 * Holds a long pointer field beside native methods; the constructor passes its pointer argument to
 * native a.
 */
package unnamed;

public class NativeHandle {
    @BuildMarker
    private long pointer;

    NativeHandle(long pointer, byte unused) {
        this(pointer);
    }

    private NativeHandle(long pointer) {
        a(pointer);
    }

    private native void a(long pointer);

    native void a();
}
