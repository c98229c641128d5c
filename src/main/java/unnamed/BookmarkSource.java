/*
 * Opens the stream of bookmark data for a context, failing with BreamException.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public interface BookmarkSource {
    BookmarkStorageType location = BookmarkStorageType.BOOKMARKS;

    InputStream openStream(Context context) throws BreamException;
}
