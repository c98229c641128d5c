package unnamed;

/**
 * The type of this build. An internal build arms Breakpad's minidump handler and uploads crash
 * reports.
 */
public final class BuildConfig {
    public static final int TYPE = BuildType.INTERNAL;
    public static final int BUILD_TYPE = TYPE;

    private BuildConfig() {
    }
}
