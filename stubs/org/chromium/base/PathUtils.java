// Stand-in for the web engine (Chromium base): the directories the engine keeps its data in,
// under the app's own data directory.
package org.chromium.base;

import android.content.Context;

public class PathUtils {
    private static String dataDirectorySuffix;

    /** Names the private data directory: app_<suffix> under the app's data directory. */
    public static void setPrivateDataDirectorySuffix(String suffix, Context context) {
        synchronized (PathUtils.class) {
            dataDirectorySuffix = suffix;
        }
    }

    /** The private data directory, created if needed. */
    public static String getDataDirectory(Context context) {
        String suffix;
        synchronized (PathUtils.class) {
            suffix = dataDirectorySuffix;
        }
        if (suffix == null) {
            throw new IllegalStateException("setPrivateDataDirectorySuffix must be called first");
        }
        return context.getDir(suffix, Context.MODE_PRIVATE).getPath();
    }
}
