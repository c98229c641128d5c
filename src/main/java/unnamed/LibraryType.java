package unnamed;

/**
 * Where the main native library comes from. LibraryManager.source holds one of these, 0 while
 * unknown; the preferences store the constant minus one, an index into values().
 */
public final class LibraryType {
    public static final int RAW = 1;
    public static final int APK = 2;

    private static final int[] VALUES = { RAW, APK };

    private LibraryType() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
