/*
 * Per-download notification bookkeeping; lastPercent starts at -1 so that the first real percent
 * always counts as a change.
 */
package unnamed;

public final class NotificationState {
    public boolean notified;
    public int lastPercent = -1;
    public long lastUpdateTime = 0;
    public long sizeHint = -1;
    public final long startTime = System.currentTimeMillis();
}
