package unnamed;

import android.util.Log;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Static facade over the app's main MessageBus, which the screens and the browser use to talk to
 * each other. Handlers run on the main thread. Subscribers registered with a ThreadTarget are
 * also recorded per target, so a whole target can be unregistered at once.
 */
public final class EventBus
{
	private static final EventBus instance = new EventBus();
	private final EnumMap subscribers = new EnumMap(ThreadTarget.class);
	private final MessageBus bus = new MessageBus(BusThreadPolicy.MAIN, "event-bus");

	private EventBus()
	{
	}

	public static void post(Object event)
	{
		instance.bus.post(event);
	}

	public static void register(Object object)
	{
		instance.bus.register(object);
	}

	public static void register(Object object, ThreadTarget target)
	{
		instance.bus.register(object);
		synchronized (instance.subscribers)
		{
			List list = (List)instance.subscribers.get(target);
			if (list == null)
			{
				list = new LinkedList();
				instance.subscribers.put(target, list);
			}
			list.add(object);
		}
	}

	public static void unregister(Object object)
	{
		// An object unregistered on its own leaves its target's list too, so that
		// unregisterAll does not meet it again.
		synchronized (instance.subscribers)
		{
			Iterator lists = instance.subscribers.values().iterator();
			while (lists.hasNext())
			{
				Iterator iterator = ((List)lists.next()).iterator();
				while (iterator.hasNext())
				{
					if (iterator.next() == object)
						iterator.remove();
				}
			}
		}
		instance.bus.unregister(object);
	}

	public static void unregisterAll(ThreadTarget target)
	{
		List list;
		synchronized (instance.subscribers)
		{
			list = (List)instance.subscribers.remove(target);
		}
		if (list == null)
			return;

		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			// A failed unregister is logged and the loop continues.
			try
			{
				instance.bus.unregister(iterator.next());
			} catch (IllegalArgumentException e)
			{
				Log.e("EventBus", "Error when unregistering event handler", e);
			}
		}
	}
}
