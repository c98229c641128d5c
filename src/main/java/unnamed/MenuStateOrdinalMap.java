package unnamed;

// Maps MenuState values to the case indices used when switching on them.
public final class MenuStateOrdinalMap {
    /**
     * Indexed by a value one below each MenuState constant, so every constant must be at least 1.
     */
    public static final int[] ordinals = new int[MenuState.values().length];
    static {
        // A missing constant raises NoSuchFieldError, which is caught so the other entries still
        // load.
        try {
            ordinals[MenuState.COMPACT - 1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[MenuState.SMALL - 1] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[MenuState.FULL - 1] = 3;
        } catch (NoSuchFieldError e) {
        }

    }
}
