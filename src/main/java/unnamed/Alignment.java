package unnamed;

/**
 * Edge of the anchor an AlignedPopup lines its content up with. 0 keeps the popup's own placement
 * search; any value other than TOP aligns with the bottom edge.
 */
public final class Alignment {
    public static final int TOP = 1;

    private Alignment() {
    }
}
