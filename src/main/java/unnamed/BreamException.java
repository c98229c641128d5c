/*
 * Checked exception for engine failures, optionally wrapping a cause.
 */
package unnamed;

public final class BreamException extends Exception {
    public BreamException(Throwable e) {
        super(e);
    }

    public BreamException() {
    }
}
