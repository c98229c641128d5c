package unnamed;

/**
 * A task waiting for the native engine: NativeLibraryManager.addCallback runs onSuccess once the
 * engine has started, or onFailure when it could not be started.
 */
public interface StartupTask2 {
    void onSuccess();

    void onFailure();
}
