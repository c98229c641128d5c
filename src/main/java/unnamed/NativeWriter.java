/*
 * Abstract NativeObject subtype declaring bodiless writes of an int, a long, a string, a char, a
 * flag word and a byte array with two ints, plus flush.
 */
package unnamed;

@BuildMarker
public abstract class NativeWriter extends NativeObject {
    public NativeWriter() {
        super((byte) 0);
    }

    @BuildMarker public abstract void writeInt(int param0);
    @BuildMarker public abstract void writeLong(long param0);
    @BuildMarker public abstract void writeString(String param0);
    @BuildMarker public abstract void writeBytes(byte[] param0, int param1, int param2);
    @BuildMarker public abstract void flush();
    @BuildMarker public abstract void writeChar(int param0);
    @BuildMarker public abstract void writeFlags(int param0);
}
