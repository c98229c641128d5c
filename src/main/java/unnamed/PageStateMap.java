package unnamed;

/**
 * Maps DragState values (1-based) to the branches of FavoriteGridView.applyItemState: 1 shown, 2
 * and 3 hidden in place, 4 shown with the drop overlay.
 */
public final class PageStateMap {
    public static final int[] stateOrdinals = new int[DragState.values().length];

    static {
        stateOrdinals[DragState.IDLE - 1] = 1;
        stateOrdinals[DragState.NORMAL - 1] = 1;
        stateOrdinals[DragState.DRAGGED - 1] = 2;
        stateOrdinals[DragState.HIDDEN - 1] = 3;
        stateOrdinals[DragState.HOVERING - 1] = 4;
        stateOrdinals[DragState.PENDING_DROP - 1] = 4;
    }

    private PageStateMap() {
    }
}
