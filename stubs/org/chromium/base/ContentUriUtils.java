// Stand-in for the web engine (Chromium base): holds the app's way of turning its files into
// content URIs that other apps can open.
package org.chromium.base;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ContentUriUtils {

    /** Makes a content URI for one of the app's files. */
    public interface FileProviderUtil {
        Uri getContentUriFromFile(Context context, File file);
    }

    private static FileProviderUtil fileProviderUtil;

    public static void setFileProviderUtil(FileProviderUtil util) {
        synchronized (ContentUriUtils.class) {
            fileProviderUtil = util;
        }
    }
}
