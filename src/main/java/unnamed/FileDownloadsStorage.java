/*
 * Keeps downloads in the storage file "all" for the DOWNLOADS type, and resolves that same file to
 * open it, check that it exists and delete it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FileDownloadsStorage implements DownloadStorage {
    @Override
    public final InputStream open(Context context) throws StorageException {
        try {
            return AndroidUtils.openStorageFile(context, source, "all");
        } catch (FileNotFoundException e) {
            // Turns a missing file into the interface's checked StorageException.
            throw new StorageException(e);
        }
    }

    @Override
    public final boolean exists2(Context context) {
        return AndroidUtils.getStorageFile(context, source, "all").exists();
    }

    @Override
    public final void delete(Context context) {
        File file = AndroidUtils.getStorageFile(context, source, "all");
        // A failed delete is only logged, so callers get no signal that the file remains.
        if (!file.delete()) {
            AndroidUtils.logErrorTag("FileDownloadsStorage", "Failed to delete file: " + file.getPath());
        }
    }
}
