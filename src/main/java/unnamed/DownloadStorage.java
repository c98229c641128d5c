/*
 * Contract to open, check for and delete a downloads file; its storage type is fixed at DOWNLOADS.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public interface DownloadStorage {
    BookmarkStorageType source = BookmarkStorageType.DOWNLOADS;

    InputStream open(Context context) throws StorageException;

    void delete(Context context);

    boolean exists2(Context context);
}
