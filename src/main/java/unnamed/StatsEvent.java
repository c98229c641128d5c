/*
 * Immutable pair of a stat type and its count after an increment, as posted by StatsTracker.
 */
package unnamed;

public class StatsEvent
{
	public final StatEvent type;
	public final int count;

	public StatsEvent(StatEvent eventtype, int count)
    {
        type = eventtype;
        this.count = count;
    }
}
