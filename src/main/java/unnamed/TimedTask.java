/*
 * Abstract NativeObject task with a native l_ override and an abstract run left to subclasses.
 */
package unnamed;

@BuildMarker
public abstract class TimedTask extends NativeObject {
    public TimedTask() {
        super((byte) 0);
    }

    @Override
    protected native long l_();

    @BuildMarker
    public abstract void run();
}
