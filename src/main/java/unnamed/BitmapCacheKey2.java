/*
 * Identifies a cached bitmap by version, path, density and size, plus the file's modification time
 * read once at construction. hashCode and equals use these values. equals passes the other key's
 * fields to matchesParameters, which also re-reads this key's file, so a key stops matching once
 * its file is modified, even against a key built from the same arguments.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Key for cache usage.
 */
public class BitmapCacheKey2 {
    private final int version;
    private final String path;
    private final File file;
    private final int density;
    private final int width;
    private final int height;
    /**
     * Captured at construction. It is 0 when the path is empty, and also when File.lastModified
     * reports 0 for a missing file.
     */
    private final long lastModified;

    public static String getPath(BitmapCacheKey2 self) {
        return self.path;
    }

    public static int getVersion(BitmapCacheKey2 self) {
        return self.version;
    }

    public static int getDensity(BitmapCacheKey2 self) {
        return self.density;
    }

    public static int getWidth(BitmapCacheKey2 self) {
        return self.width;
    }

    public static int getHeight(BitmapCacheKey2 self) {
        return self.height;
    }

    public BitmapCacheKey2(int version, String path, int density, int width, int height) {
        this.version = version;
        this.path = path;

        // TextUtils.isEmpty treats null and "" alike, so both leave file null and lastModified 0.
        if (TextUtils.isEmpty(path)) {
            file = null;
            lastModified = 0;
        } else {
            file = new File(path);
            lastModified = file.lastModified();
        }

        this.density = density;
        this.width = width;
        this.height = height;
    }

    @Override
    public int hashCode() {
        // Version is used only when path is null. Both 32-bit halves of lastModified are folded
        // in, so times that differ only in the high word still change the hash.
        int hash = (path != null ? path.hashCode() : version);
        hash = hash * 31 + (int) lastModified;
        hash = hash * 31 + (int) (lastModified >> 32);
        hash = hash * 31 + density;
        hash = hash * 31 + width;
        hash = hash * 31 + height;

        return hash;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o == this) {
            result = true;
        } else if (o != null && o instanceof BitmapCacheKey2) {
            BitmapCacheKey2 key = BitmapCacheKey2.class.cast(o);
            // Compares o's fields and o's captured timestamp. The timestamp check re-reads this key's
            // own file.
            result = lastModified == key.lastModified
                    && matchesParameters(key.version, key.path, key.density, key.width, key.height);
        }

        return result;
    }

    public final boolean matchesParameters(int version, String path, int density, int width, int height) {
        boolean result = false;

        //noinspection SimplifiableIfStatement
        if (this.version != version) {
            result = false;
        } else if ((this.path == null && path != null) || (this.path != null && !this.path.equals(path))) {
            result = false;
        } else {
            result = this.density == density
                    && this.width == width
                    && this.height == height;
            if (result) {
                // Checked last, and only when every other field matches, because it touches the
                // file system. For example, a file edited after the key was built now reports a
                // newer timestamp, so the result is false.
                long timestamp = file != null ? file.lastModified() : 0;
                result = timestamp == lastModified;
            }
        }

        return result;
    }
}
