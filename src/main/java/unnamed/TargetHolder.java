package unnamed;

/**
 * Mutable holder; target may be reassigned after construction.
 */
public class TargetHolder {
    public Target target;
    
    public TargetHolder(final Target target) {
        this.target = target;
    }
}
