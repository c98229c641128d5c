/*
 * Abstract NativeObject action: accept maps an int to a boolean, and execute takes and returns
 * nothing.
 */
package unnamed;

@BuildMarker
public abstract class ScheduledAction extends NativeObject {
    public ScheduledAction() {
        super((byte) 0);
    }

    @BuildMarker
    public abstract boolean accept(int result);

    @BuildMarker
    public abstract void execute();
}
