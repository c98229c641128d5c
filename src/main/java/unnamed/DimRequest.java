package unnamed;

/**
 * One request held by a Dimmer: who asked (and is told when the overlay is touched), the alpha it
 * asked for, and how long its fades take.
 */
public final class DimRequest {
    public final Dismissable handler;
    public final int alpha;
    public final int duration;

    public DimRequest(Dismissable handler, int alpha, int duration) {
        this.handler = handler;
        this.alpha = alpha;
        this.duration = duration;
    }
}
