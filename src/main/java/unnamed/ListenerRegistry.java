/*
 * Singleton list of priority listeners that turns memory trim levels into update priorities and
 * hands the result to each listener.
 */
package unnamed;

import android.content.ComponentCallbacks2;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
	private static ListenerRegistry instance;
	private final List listeners;

	static {
		instance = new ListenerRegistry();
	}

	private ListenerRegistry() {
		this.listeners = new ArrayList();
	}

	public static ListenerRegistry getInstance() {
		return instance;
	}

	public final void addListener(PriorityListener listener) {
		listeners.add(listener);
	}

	public final void removeListener(PriorityListener listener) {
		listeners.remove(listener);
	}

	/**
	 * TRIM_MEMORY_UI_HIDDEN (20) is ignored; 80 and up map to CRITICAL, 15 to 79 to IMPORTANT, 10
	 * to 14 to NICE_TO_HAVE, and lower levels send nothing. For example, TRIM_MEMORY_BACKGROUND
	 * (40) dispatches IMPORTANT.
	 */
	public final void dispatchLevel(int level) {
		switch (level) {
			case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
				break;
			default:
				if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
					dispatch(UpdatePriority.CRITICAL, true);
					break;
				} else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
					dispatch(UpdatePriority.IMPORTANT, true);
					break;
				} else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
					dispatch(UpdatePriority.NICE_TO_HAVE, true);
					break;
				}
				break;
		}
	}

	public final void dispatch(UpdatePriority priority, boolean immediate) {
		for (PriorityListener listener : (List<PriorityListener>) listeners) {
			// Listeners are called in the order added, and the second argument is always true.
			listener.onPriorityChanged(priority, true, immediate);
		}
	}
}
