/*
 * Checked exception for download storage failures, optionally carrying the underlying cause.
 */
package unnamed;

public final class StorageException extends Exception {
    public StorageException() {
    }

    public StorageException(Throwable cause) {
        super(cause);
    }
}
