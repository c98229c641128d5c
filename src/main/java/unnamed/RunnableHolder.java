/*
 * Holds an immutable Runnable, which is null when built without arguments.
 */
package unnamed;

public class RunnableHolder {
    public final Runnable action;
    
    public RunnableHolder() {
        this(null);
    }
    
    public RunnableHolder(final Runnable action) {
        this.action = action;
    }
}
