/*
 * Wraps a directory as an expandable row for a folder browser. It finds its parent, lists its
 * children as file rows and reports whether it can be read or written. Writability starts from
 * File.canWrite and, on API 19 and up, is confirmed by creating and deleting a temporary file.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class DirectoryFile extends FileItem implements ExpandableRow {
    DirectoryFile(File file) {
        super(file, true);
    }

    @Override
    public final ExpandableRow getParentDirectory() {
        return FileItem.wrapDirectory(file.getParentFile());
    }

    @Override
    public final List listChildren() {
        // listFiles returns null when the directory can't be listed; both that case and an empty
        // directory yield an empty immutable list.
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return Collections.emptyList();
        }
        List result = new ArrayList(files.length);
        for (File child : files) {
            result.add(FileItem.wrap(child));
        }
        return result;
    }

    @Override
    public final boolean isRoot() {
        return file.getParent() == null;
    }

    @Override
    public final boolean canRead() {
        return file.canRead();
    }

    @Override
    public final boolean isWritable() {
        boolean writable = file.canWrite();
        if (!writable) {
            return false;
        }

        // canWrite() alone is not trusted on newer versions; probe with a temporary file
        if (Build.VERSION.SDK_INT >= 19) {
            File[] children = file.listFiles();
            if (children == null) {
                children = new File[0];
            }
            String tmpName = null;
            // Tries .tmp-0, .tmp-1 and so on, and picks the first name that is absent, or present
            // but deletable. Example: if .tmp-0 exists and won't delete, and .tmp-1 is absent,
            // .tmp-1 is probed.
            for (int i = 0, end = Integer.MAX_VALUE; i < end; i++) {
                String candidate = ".tmp-" + i;
                File existing = findFile(children, candidate);
                if (existing == null) {
                    tmpName = candidate;
                    break;
                }
                if (existing.delete()) {
                    tmpName = candidate;
                    break;
                }
            }
            if (tmpName == null) {
                writable = false;
            } else {
                writable = canCreateFile(tmpName);
            }
        }

        return writable;
    }

    private static File findFile(File[] files, String name) {
        for (File file : files) {
            if (file.getName().equals(name)) {
                return file;
            }
        }
        return null;
    }

    private boolean canCreateFile(String name) {
        boolean success = true;
        File tmpFile = new File(file, name);
        try {
            // createNewFile returns false when the name already exists, so an existing file counts
            // as not writable.
            if (!tmpFile.createNewFile() || !tmpFile.exists()) {
                success = false;
            }
            // A file that won't delete is only logged; the directory is still reported writable.
            if (success && !tmpFile.delete()) {
                AndroidUtils.logErrorTag("FolderPopupFragment", "Failed to delete file: " + tmpFile.getPath());
            }
            return success;
        } catch (IOException e) {
            return false;
        }
    }
}
