package unnamed;

/**
 * Where a popup menu is anchored, which is the corner it grows from when shown and shrinks into
 * when hidden (see MenuAnimator). Menus sit at the end side of the screen: the right in
 * left-to-right layouts, the left in right-to-left ones.
 */
public final class AnimationStyles {
    /** Anchored at the top right (a menu below a top bar, left to right). */
    public static final int TOP_LTR = 0;
    /** Anchored at the top left (a menu below a top bar, right to left). */
    public static final int TOP_RTL = 1;
    /** Anchored at the bottom right (a menu above a bottom bar, left to right). */
    public static final int BOTTOM_LTR = 2;
    /** Anchored at the bottom left (a menu above a bottom bar, right to left). */
    public static final int BOTTOM_RTL = 3;

    private AnimationStyles() {
    }

    static boolean isTop(int style) {
        return style == TOP_LTR || style == TOP_RTL;
    }

    static boolean isRtl(int style) {
        return style == TOP_RTL || style == BOTTOM_RTL;
    }
}
