package unnamed;

/**
 * Where NativeLibraryManager's start of the native engine stands.
 */
public final class StartupState {
    /** No task has asked for the engine yet. */
    public static final int NOT_STARTED = 0;
    /** The library is being extracted, loaded or started; tasks wait. */
    public static final int STARTING = 1;
    /** The engine runs; tasks run at once. */
    public static final int STARTED = 2;
    /** The start failed; tasks are told so at once. */
    public static final int FAILED = 3;

    private StartupState() {
    }
}
