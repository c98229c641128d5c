/*
 * Unchecked error raised when the importer cannot add a folder or bookmark.
 */
package unnamed;

final class BookmarkImportException extends RuntimeException {

    BookmarkImportException(String message) {
        super(message);
    }
}
