package unnamed;

// Maps DragState2 values to the branches of DragShadow.applyTint
final class DragStateSwitchMap {
    /**
     * Entries left at 0 fall through to applyTint's default branch.
     */
    static final int[] mapping = new int[DragState2.values().length];

    static {
        // Each catch lets class setup finish even if that constant is absent.
        try {
            mapping[DragState2.DELETE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DragState2.EDIT - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
