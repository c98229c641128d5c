package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import org.chromium.base.ContentUriUtils;

/**
 * Turns the app's files into content URIs that other apps can open, through the support
 * library's FileProvider under the authority "<package>.FileProvider".
 */
public final class ContentUriProviderImpl implements ContentUriUtils.FileProviderUtil {
    @Override
    public final Uri getContentUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
    }
}
