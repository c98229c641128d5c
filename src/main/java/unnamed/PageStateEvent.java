package unnamed;

/**
 * Posted when the shown page changes; kind is a PageKind value.
 */
public final class PageStateEvent {

    public final int kind;

    public PageStateEvent(int kind) {
        this.kind = kind;
    }
}
