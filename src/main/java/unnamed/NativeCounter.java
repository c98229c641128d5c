/*
 * Abstract NativeObject subtype declaring, without bodies, operations that mostly take or return
 * long values. record takes eight arguments, including a byte array, and returns a long. getValue,
 * update, store, getSizeOf, getIndexOf, getLevelOf, releaseFor and free all take a long as their
 * first argument, while getCountAt and getIdAt take an int. release and getTotal take no
 * arguments.
 */
package unnamed;

@BuildMarker
public abstract class NativeCounter extends NativeObject {
    public NativeCounter() {
        super((byte) 0);
    }

    @BuildMarker public abstract long getCountAt(int param0);
    @BuildMarker public abstract long getCountFor(int param0, String param1, int param2);
    @BuildMarker public abstract long getValue(long param0);
    @BuildMarker public abstract long record(long param0, int param1, String param2, String param3, byte[] param4, int param5, int param6, int param7);
    @BuildMarker public abstract void update(long param0, int param1, int param2, int param3, int param4);
    @BuildMarker public abstract void store(long param0, String param1, String param2, byte[] param3);
    @BuildMarker public abstract int getSizeOf(long param0);
    @BuildMarker public abstract long getTotal();
    @BuildMarker public abstract long getIdAt(int param0);
    @BuildMarker public abstract int getIndexOf(long param0);
    @BuildMarker public abstract int[] getValues();
    @BuildMarker public abstract int getLevelOf(long param0);
    @BuildMarker public abstract int[] getLevels();
    @BuildMarker public abstract void release();
    @BuildMarker public abstract void releaseFor(long param0);
    @BuildMarker public abstract void free(long param0);
}
