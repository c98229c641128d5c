/*
 * Event carrying a push-content outcome and whether no earlier success had been stored.
 */
package unnamed;

public class PushContentResult {
    public final boolean succeeded;
    public final boolean firstAttempt;

    public PushContentResult(boolean succeeded, boolean firstAttempt) {
        this.succeeded = succeeded;
        this.firstAttempt = firstAttempt;
    }
}
