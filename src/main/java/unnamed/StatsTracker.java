/*
 * Keeps one process-wide counter per StatEvent, indexed by the event's id. Each increment writes
 * the new count through editor under the constant's name and posts a StatsEvent.
 */
package unnamed;

import android.content.SharedPreferences;

public final class StatsTracker
{
	private static StatsTracker instance;

	/**
	 * Reading StatEvent.nextId initializes StatEvent, which allocates all eight ids first, so the
	 * array has eight slots.
	 */
	public final int[] counts = new int[StatEvent.nextId];
	/**
	 * This must be set before the first increment; a null editor makes increment throw.
	 */
	public SharedPreferences.Editor editor;

	public static StatsTracker getInstance() {
		if (instance == null)
			instance = new StatsTracker();

		return instance;
	}

	public final void increment(StatEvent event)
	{
		int eid = StatEvent.getId(event);
		int newcount = counts[eid] + 1;
		counts[eid] = newcount;
		editor.putInt(event.toString(), newcount);
		editor.apply();
		EventBus.post(new StatsEvent(event, newcount));
	}

	public static String prefsName = "stats";
}
