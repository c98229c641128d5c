package unnamed;

/**
 * Soft input modes of the main window, as WindowUtils.setMode applies them. RESIZE is the
 * window's normal mode.
 */
public final class WindowFlag {
    public static final int RESIZE = 1;
    public static final int PAN = 2;
    public static final int NOTHING = 3;

    private WindowFlag() {
    }
}
