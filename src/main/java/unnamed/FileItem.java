/*
 * Base row for a file or directory, exposing its name as the title, its absolute path as the id
 * and its kind as the view type.
 */
package unnamed;

import android.content.res.Resources;

import java.io.File;

abstract class FileItem implements BookmarkRowBase {
    public final File file;
    public final boolean directory;

    FileItem(File file, boolean directory) {
        this.file = file;
        this.directory = directory;
    }

    static DirectoryFile wrapDirectory(File file) {
        return new DirectoryFile(file);
    }

    static FileItem wrap(File file) {
        // The kind is read from disk at wrap time; a path that doesn't exist becomes a file entry.
        if (file.isDirectory()) {
            return wrapDirectory(file);
        }
        return new FileEntry(file);
    }

    @Override
    public final int getViewType() {
        return directory ? RowTypes.FOLDER : RowTypes.ENTRY;
    }

    @Override
    public final String getTitle(Resources res) {
        return file.getName();
    }

    @Override
    public final boolean isSelectable() {
        // A row whose file no longer exists can't be selected.
        return file.exists();
    }

    @Override
    public final String getId() {
        return file.getAbsolutePath();
    }
}
