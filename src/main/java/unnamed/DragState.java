package unnamed;

/**
 * Drag state of a tile in the favorites grid: IDLE and NORMAL at rest, DRAGGED for the tile being
 * dragged (its shadow moves instead), HOVERING for the tile a drag is held over (a drop makes a
 * folder), PENDING_DROP while a drop on it is being carried out, HIDDEN for a tile kept out of
 * sight (the plus tile during a drag).
 */
public final class DragState {
    public static final int
            IDLE = 1,
            NORMAL = 2,
            DRAGGED = 3,
            HOVERING = 4,
            PENDING_DROP = 5,
            HIDDEN = 6;

    private static final int[] VALUES = {IDLE, NORMAL, DRAGGED, HOVERING, PENDING_DROP, HIDDEN};

    public static int[] values() {
        return VALUES.clone();
    }
}
