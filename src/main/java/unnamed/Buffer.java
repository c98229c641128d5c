/*
 * Declares only an abstract contract on NativeObject for reading, writing and measuring a buffer.
 * Buffer has no fields and no method bodies, so all behavior, including bounds handling, comes
 * from a concrete subclass.
 */
package unnamed;

@BuildMarker
public abstract class Buffer extends NativeObject {
    public Buffer() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract byte readByte();

    @BuildMarker
    public abstract int readInt(int offs);

    @BuildMarker
    public abstract long position();

    @BuildMarker
    public abstract int capacity();

    @BuildMarker
    public abstract int size();

    @BuildMarker
    public abstract void clear();

    @BuildMarker
    public abstract int write(byte[] data, int off, int len);

    @BuildMarker
    public abstract String toText();
}
