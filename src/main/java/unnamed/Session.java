package unnamed;

@BuildMarker
public abstract class Session extends NativeObject {
    public Session() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract int getId();

    @BuildMarker
    public abstract int getInt(String a, String b);

    /**
     * Overloads getInt(String, String). Both are abstract, so a concrete Session implements both.
     */
    @BuildMarker
    public abstract int getInt(String a, String b, boolean c, int d);

    @BuildMarker
    public abstract long getLong(String a);

    @BuildMarker
    public abstract ScheduledAction createAction(String a, String b);

    @BuildMarker
    public abstract Entry getStore();

    @BuildMarker
    public abstract boolean isOpen(String stat);

    @BuildMarker
    public abstract boolean isValid(String a);

    @BuildMarker
    public abstract boolean isAvailable(String a);

    @BuildMarker
    public abstract int getDepth(String name);

    /**
     * l_ is native, so its body comes from linked native code, not from Java.
     */
    @Override
    protected native long l_();
}
