/*
 * Abstract session contract on NativeObject that answers string-keyed queries for comparison,
 * size, depth and three boolean checks. openChannel returns a ScheduledAction and getStore returns
 * an Entry, which links Session to those two types. getSize returns a long rather than an int.
 */
package unnamed;

@BuildMarker
public abstract class Session extends NativeObject {
    public Session() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract int getId();

    @BuildMarker
    public abstract int compare(String a, String b);

    /**
     * Goes with compare(String, String). Both are abstract, so a concrete Session implements both.
     */
    @BuildMarker
    public abstract int compareWith(String a, String b, boolean c, int d);

    @BuildMarker
    public abstract long getSize(String a);

    @BuildMarker
    public abstract ScheduledAction openChannel(String a, String b);

    @BuildMarker
    public abstract Entry getStore();

    @BuildMarker
    public abstract boolean isOpen(String stat);

    @BuildMarker
    public abstract boolean isValid(String a);

    @BuildMarker
    public abstract boolean isActive(String a);

    @BuildMarker
    public abstract int getDepth(String name);

    /**
     * Native override of NativeObject's l_, so the value comes from native code, as it does in
     * NativeTimer and TimedTask.
     */
    @Override
    protected native long l_();
}
