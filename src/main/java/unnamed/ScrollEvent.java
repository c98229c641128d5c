package unnamed;

/**
 * Posted when the bottom bar moves: whether it is at its top or bottom position, how far it moves
 * (the bar height) and how.
 */
public final class ScrollEvent {

    public final boolean atTop;
    public final boolean atBottom;
    public final int amount;
    public final ScrollDirection direction;

    public ScrollEvent(boolean atTop, boolean atBottom, int amount, ScrollDirection direction) {
        this.atTop = atTop;
        this.atBottom = atBottom;
        this.amount = amount;
        this.direction = direction;
    }
}
