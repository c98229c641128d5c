/*
 * Opens this bookmark source's data as a stream: it reads the storage file "all" under location
 * and rethrows a not-found error as BreamException.
 */
package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class AssetStorage implements BookmarkSource {
    @Override
    public final InputStream openStream(Context context) throws BreamException {
        try {
            return AndroidUtils.openStorageFile(context, location, "all");
        } catch (FileNotFoundException e) {
            throw new BreamException(e);
        }
    }
}
