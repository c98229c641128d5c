package unnamed;

/**
 * A result callback of the tab menu that can be called off: once cancelled, a result that still
 * arrives is ignored.
 */
public abstract class CancelableTask implements ResultCallback3 {
    public boolean cancelled;
}
