/*
 * Loads the lzma native library once, when the class is initialized, and holds the Context that
 * AssetExtractTask uses to open assets. On failure the error is sent to both crash reporters and
 * loaded stays false.
 */
package unnamed;

import android.content.Context;

import com.opera.android.crashhandler.CrashHandler;

public final class LzmaLoader {
    public static boolean loaded;
    final Context context;

    public LzmaLoader(Context context) {
        this.context = context;
    }

    static {
        try {
            LibraryManager.loadLibrary("lzma");
            loaded = true;
        } catch (Throwable t) {
            CrashHandler.writeJavaCrashReport(t);
            BreakpadCrashHandler.reportHandledException(t);
        }
    }
}
