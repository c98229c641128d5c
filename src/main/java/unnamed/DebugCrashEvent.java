package unnamed;

/**
 * Debug only: asks the app to crash.
 */
public final class DebugCrashEvent {
}
