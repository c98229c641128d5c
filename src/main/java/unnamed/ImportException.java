/*
 * Unchecked exception thrown by BookmarkImporter2 when a folder or bookmark cannot be created.
 */
package unnamed;

final class ImportException extends RuntimeException {
    ImportException(final String msg) {
        super(msg);
    }
}
