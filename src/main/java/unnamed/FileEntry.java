/*
 * A non-directory file row, created by FileItem.wrap for plain files.
 */
package unnamed;

import java.io.File;

final class FileEntry extends FileItem implements WebappCallbacks {
    FileEntry(File file) {
        super(file, false);
    }
}
