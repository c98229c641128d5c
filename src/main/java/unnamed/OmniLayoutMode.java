package unnamed;

/**
 * Modes of the omnibar layout, starting at 1. ActionBar.resolveMode picks DEFAULT, PRIVATE (side
 * bar visible), TABLET or LARGE_TABLET; EXPANDED is the bar while its text is edited; OVERLAY is
 * set while another bar covers it and ignores show; HIDDEN switches views without fading.
 */
public final class OmniLayoutMode {
    public static final int DEFAULT = 1;
    public static final int EXPANDED = 2;
    public static final int LARGE_TABLET = 3;
    public static final int TABLET = 4;
    public static final int PRIVATE = 5;
    public static final int OVERLAY = 6;
    public static final int HIDDEN = 7;

    private OmniLayoutMode() {
    }
}
