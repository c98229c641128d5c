package unnamed;

/**
 * Maps a build type (minus one) to its crash report writer: 1 uploads reports, 2 logs them to the
 * console.
 */
public final class ModeSwitchMap2 {
    public static final int[] BUILD_TYPE_MAP = { 1, 2, 1, 1 };

    private ModeSwitchMap2() {
    }
}
