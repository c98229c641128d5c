/*
 * Singleton front for a MessageBus. post accepts only events whose class carries @ThreadObject.
 * register accepts only objects whose class carries @ThreadSubscriber, registers them with the bus
 * and records them under a ThreadTarget. unregisterAll can then unregister every object recorded
 * for a target in one call.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ThreadEventBus
{
	private static final ThreadEventBus instance = new ThreadEventBus();
	private final EnumMap subscribers = new EnumMap(ThreadTarget.class);
	private final MessageBus bus = new MessageBus(BusThreadPolicy.DEFAULT, "thread-bus");

	private ThreadEventBus()
	{
	}

	public static void post(Object event)
	{
		// The check looks at the event's runtime class only. ThreadObject is not @Inherited, so a
		// subclass of an annotated class is rejected.
		if (!event.getClass().isAnnotationPresent(ThreadObject.class))
			throw new IllegalArgumentException("Posted event must be annoted with @ThreadObject");

		instance.bus.post(event);
	}

	public static void register(Object object, ThreadTarget target)
	{
        List list;

        // The target's list is created and stored before the annotation check, so a rejected
        // object still leaves an empty list for that target.
        if (instance.subscribers.containsKey(target))
        {
            list = (List)instance.subscribers.get(target);
        } else
        {
            list = new LinkedList();
            instance.subscribers.put(target, list);
        }

        if (!object.getClass().isAnnotationPresent(ThreadSubscriber.class))
            throw new IllegalArgumentException("Only objects annotated with @ThreadSubscriber may be registered");

        // Bus registration comes first; if it throws, the object is not recorded.
        instance.bus.register(object);
        list.add(object);
	}

	public static void unregisterAll(ThreadTarget target)
	{
		List subscribers = (List)instance.subscribers.get(target);
		if (subscribers != null)
        {
            Iterator iterator = subscribers.iterator();
            while (iterator.hasNext())
            {
                // Each unregister failure is logged separately, so one failure does not stop the
                // remaining objects from being unregistered.
                try
                {
                    instance.bus.unregister(iterator.next());
                } catch (IllegalArgumentException e)
                {
                    AndroidUtils.logErrorWithThrowable("ThreadEventDispatcher", "Error when unregistering event handler", e);
                }
            }

			// Removing the entry makes a second call for the same target find null and do nothing.
			instance.subscribers.remove(target);
		}
	}
}
