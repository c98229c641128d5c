package unnamed;

/**
 * Tells the usage stats whether this start of the main activity is the app's first.
 */
public final class FirstRunTracker {
    private FirstRunTracker() {
    }

    public static void onFirstRun() {
        StartupInitializer.recordInstall();
    }

    public static void onRegularRun() {
        StartupInitializer.firstStart = false;
    }
}
