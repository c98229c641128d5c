package unnamed;

/**
 * Why the native engine could not be started (NativeLibraryManager.fail).
 */
public final class FailureReason {
    /** The compressed library could not be extracted from the APK. */
    public static final int EXTRACT_FAILED = 1;
    /** The library file could not be loaded. */
    public static final int LOAD_FAILED = 2;
    /** The library loaded but the browser process did not start. */
    public static final int STARTUP_FAILED = 3;

    private FailureReason() {
    }
}
