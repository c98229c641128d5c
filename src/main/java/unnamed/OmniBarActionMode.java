package unnamed;

/**
 * What the omnibar's action button does, starting at 1: IDLE reloads, TYPED (set while the page
 * loads) stops.
 */
public final class OmniBarActionMode {
    public static final int IDLE = 1;
    public static final int TYPED = 2;

    private OmniBarActionMode() {
    }
}
