package unnamed;

/**
 * A touch sample with its time; the coordinates are cast to int, which drops any fraction.
 */
final class TimedPoint {
    public final long time;
    public final int x;
    public final int y;

    public TimedPoint(float x, float y, long time) {
        this.x = (int) x;
        this.y = (int) y;
        this.time = time;
    }
}
