package unnamed;

/**
 * What the omnibar's icon button shows, starting at 1: INPUT the search glyph (the text is not a
 * URL; a click starts editing), IDLE the go glyph, SUGGESTION the site icon of a shown page (a
 * click opens the Add-to dialog).
 */
public final class OmniBarButtonMode {
    public static final int INPUT = 1;
    public static final int IDLE = 2;
    public static final int SUGGESTION = 3;

    private OmniBarButtonMode() {
    }
}
