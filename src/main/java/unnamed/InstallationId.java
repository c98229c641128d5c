/*
 * Returns an id that stays the same across launches. The first call writes a new id to
 * AF_INSTALLATION in the app's files directory if that file is absent, then reads the whole file
 * back. The result is cached in a static field for later calls. The method is synchronized, so
 * concurrent first calls create and read the file only once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.UUID;

/** Generates an installation id */
public final class InstallationId {
    /** Cached instance */
    private static String installationId = null;

    /** Gets a persistent identifier for this installation, creating it on first use. */
    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), "AF_INSTALLATION");
            try {
                // An existing file is never rewritten, so the stored id is reused on every later
                // launch.
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    String data;

                    if (Build.VERSION.SDK_INT >= 9) {
                        // The id is the first install time, a dash and the absolute value of a
                        // random long; for example, 1000 and -42 give 1000-42.
                        data = info.firstInstallTime + "-" + Math.abs(new Random().nextLong());
                    } else {                //if version is 8 or less
                        data = UUID.randomUUID().toString();
                    }

                    out.write(data.getBytes());
                    out.close();
                }

                // Both branches read the file back, so the returned id is exactly what is stored.
                RandomAccessFile f = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) f.length()];
                f.readFully(bytes);
                f.close();
                installationId = new String(bytes);
            } catch (Exception e) {
                // Any I/O or package lookup failure surfaces as an unchecked RuntimeException and
                // leaves the cache null, so the next call tries again.
                throw new RuntimeException(e);
            }
        }

        return installationId;
    }
}
