/*
 * Finds the directory of saved requests under the app's files directory and loads each file in it
 * as a CachedRequest, reversing the writes in EventRequestTask. getInstance returns a stateless
 * singleton, and all the work is in static methods.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public final class RequestCache {
    public static RequestCache getInstance() {
        return INSTANCE;
    }

    private RequestCache() {}

    public static File getCacheDir(Context context) {
        return new File(context.getFilesDir(), "AFRequestCache");
    }

    private static CachedRequest readCachedRequest(File cacheFile) {
        CachedRequest local;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(cacheFile);
            char[] dataBuffer = new char[(int) cacheFile.length()];
            fileReader.read(dataBuffer);
            local = new CachedRequest(dataBuffer);
            // The file name lets a caller find the file a request came from.
            local.fileName = cacheFile.getName();
            fileReader.close();
        } catch (Exception e) {
            // Any read or parse failure returns null instead of throwing.
            local = null;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                }
            }
        }
        return local;
    }

    public static List loadCachedRequests(Context context) {
        List result = new ArrayList();

        try {
            File cacheDir = getCacheDir(context);
            // A missing directory is created and the result stays empty.
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            else {
                File[] files = cacheDir.listFiles();
                for (File file: files) {
                    new StringBuilder("Found cached request").append(file.getName());
                    // A file that cannot be read adds a null entry, so callers must expect nulls.
                    // An exception elsewhere in the loop ends it and returns what was gathered so
                    // far.
                    CachedRequest request = readCachedRequest(file);
                    result.add(request);
                }
            }
        }
        catch (Exception e) {
        }
        return result;
    }

    private static RequestCache INSTANCE = new RequestCache();
}
