/*
 * Holds an immutable mode, which is MODE_ONE (1) when none is given.
 */
package unnamed;

public class ModeHolder {
    public final int mode;
    
    public ModeHolder() {
        this(ModeConstants.MODE_ONE);
    }
    
    public ModeHolder(final int mode) {
        this.mode = mode;
    }
}
