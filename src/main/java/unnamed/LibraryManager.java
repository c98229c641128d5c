/*
 * Tracks where native libraries live, and loads or copies them. One shared instance holds a
 * primary and a fallback directory; lookups use the primary one when inPlace is set or the file
 * exists there, and the fallback otherwise. extractFromApk scans the APK, copies each lib/ entry
 * missing from the primary directory into the fallback one, and records whether the main library
 * is stored with a .lzma suffix.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class LibraryManager {
    public String compressedName;
    public boolean assetsExtracted;
    public File fallbackDir;
    public final AtomicBoolean extracting;
    public boolean inPlace;
    public volatile boolean loaded;
    public File primaryDir;
    public int source;
    private static LibraryManager instance = new LibraryManager();

    public LibraryManager() {
        extracting = new AtomicBoolean();
    }

    public static LibraryManager getInstance() {
        return instance;
    }

    public final boolean isMainInApk() {
        boolean flag;
        if (source == LibraryType.APK) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public static String getMainLibraryName() {
        return "libom.so";
    }

    public final File getMainLibraryFile() {
        // An APK-sourced main library is looked up only in the fallback directory.
        if (isMainInApk()) {
            return new File(fallbackDir, "libopera.so");
        } else {
            return getLibraryFile("libopera.so");
        }
    }

    public final File getLibraryFile(String name) {
        File libraryFile = new File(primaryDir, name);
        if (inPlace || libraryFile.exists()) {
            return libraryFile;
        } else {
            return new File(fallbackDir, name);
        }
    }

    public static String stripLibPrefix(String name) {
        // Drops the first seven characters; a shorter name throws StringIndexOutOfBoundsException.
        return name.substring(7, name.length());
    }

    public final void extractFromApk(String apkPath) throws IOException {

        ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(apkPath)));

        String mainLibName = null;
        try {

            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                String entryName = entry.getName();
                // Any entry whose name contains the main library name counts, a .lzma one
                // included; a second match aborts with a RuntimeException after the finally closes
                // the zip.
                if (entryName.contains("libopera.so")) {
                    if (mainLibName != null) {
                        throw new RuntimeException("Malformed APK, multiple main libraries.");
                    }
                    mainLibName = entryName;
                }
                // Entries are copied while the stream is positioned on them, because a
                // ZipInputStream reads only forward.
                if (entryName.startsWith("lib/")) {
                    extractEntry(zipInputStream, entry);
                }
            }
        } finally {
            zipInputStream.close();
        }

        if (mainLibName == null) {
            throw new RuntimeException("Malformed APK, missing main library.");
        }

        // source is set only after a complete scan; compressedName is the entry name minus its
        // first seven characters.
        if (mainLibName.endsWith(".lzma")) {
            source = LibraryType.APK;
            compressedName = mainLibName.substring(7);
        } else {
            source = LibraryType.RAW;
        }
    }

    public static boolean isLoaded() {
        return instance.loaded;
    }

    /**
     * Loads an already extracted library by its name; does not decompress
     * anything.
     */
    public static void loadLibrary(String name) {
        LibraryManager manager = instance;

        // System.mapLibraryName turns a bare name into a platform file name, for example lzma into
        // liblzma.so on Android.
        File libraryPath = new File(manager.primaryDir, System.mapLibraryName(name));
        if (manager.inPlace || libraryPath.exists()) {
            System.load(libraryPath.getAbsolutePath());
        } else {
            System.load(new File(manager.fallbackDir, System.mapLibraryName(name)).getAbsolutePath());
        }
    }

    private void extractEntry(ZipInputStream zipStream, ZipEntry entry) throws IOException {

        if (inPlace) {
            return;
        }

        // Only the last path segment is kept, so all lib/ subfolders flatten into one directory.
        String entryName = new File(entry.getName()).getName();
        File targetInLib = new File(primaryDir, entryName);
        File targetInCache = new File(fallbackDir, entryName);
        // A copy in the primary directory wins: any fallback copy is deleted and nothing is
        // written. The delete also fails, and logs, when no fallback copy existed.
        if (targetInLib.exists()) {
            if (!targetInCache.delete()) {
                AndroidUtils.logErrorTag("LibraryManager", (new StringBuilder()).append("Failed to delete file: ")
                        .append(targetInCache.getPath()).toString());
            }
            return;
        }
        FileOutputStream output = new FileOutputStream(targetInCache);
        try {
            byte buffer[] = new byte[0x4000];
            // Copies the current entry in 16 KB chunks until read reports no more data.
            for (int bytesRead; (bytesRead = zipStream.read(buffer)) > 0; output.write(buffer, 0, bytesRead)) {
            }
        } finally {
            output.close();
        }
        // The non-short-circuit & makes all three permission calls run even after one fails; each
        // limits the change to the owner.
        if (!(true & targetInCache.setReadable(true, true)
                & targetInCache.setWritable(true, true)
                & targetInCache.setExecutable(true, true))) {
            AndroidUtils.logErrorTag("LibraryManager", "Failed changing permissions of " +
                    targetInCache.getPath());
        }
    }

    public final void saveExtracted(SharedPreferences sharedPrefs, boolean value) {
        assetsExtracted = value;
        android.content.SharedPreferences.Editor edit = sharedPrefs.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.putBoolean("apk.main_library_extracted", value);
        edit.apply();
    }
}
