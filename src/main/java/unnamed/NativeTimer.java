package unnamed;

@BuildMarker
public abstract class NativeTimer extends NativeObject {
    public NativeTimer() {
        // Passes byte 0 to NativeObject. Subclasses add every member.
        super((byte) 0);
    }
}
