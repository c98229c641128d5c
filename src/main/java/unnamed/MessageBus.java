package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each posted event to every registered subscriber method annotated with @Subscribe
 * whose parameter type is the event's class or one of its supertypes. Delivery happens on the
 * thread the BusThreadPolicy names.
 */
public final class MessageBus
{
	private static final Map handlerCache = new HashMap();

	private final BusThreadPolicy policy;
	private final String name;
	// Subscriber -> its handler methods, in registration order.
	private final Map subscribers = new IdentityHashMap();
	private final List order = new ArrayList();

	public MessageBus(BusThreadPolicy policy, String name)
	{
		this.policy = policy;
		this.name = name;
	}

	/**
	 * Adds the object's @Subscribe methods. Registering an object that is already registered
	 * changes nothing.
	 */
	public void register(Object object)
	{
		if (object == null)
			throw new NullPointerException("Object to register must not be null.");

		List methods = findHandlers(object.getClass());
		synchronized (this)
		{
			if (subscribers.containsKey(object))
				return;

			subscribers.put(object, methods);
			order.add(object);
		}
	}

	/**
	 * Removes the object. An object that is not registered is an error.
	 */
	public void unregister(Object object)
	{
		if (object == null)
			throw new NullPointerException("Object to unregister must not be null.");

		synchronized (this)
		{
			if (subscribers.remove(object) == null)
				throw new IllegalArgumentException("Missing event handler for " + object.getClass() + " on bus \"" + name + "\". Is it registered?");

			for (int i = 0; i < order.size(); i++)
			{
				if (order.get(i) == object)
				{
					order.remove(i);
					break;
				}
			}
		}
	}

	public void post(final Object event)
	{
		if (event == null)
			throw new NullPointerException("Event to post must not be null.");

		policy.dispatch(new Runnable()
		{
			@Override
			public void run()
			{
				deliver(event);
			}
		});
	}

	private void deliver(Object event)
	{
		Object[] targets;
		synchronized (this)
		{
			targets = order.toArray();
		}

		Class type = event.getClass();
		for (int i = 0; i < targets.length; i++)
		{
			Object target = targets[i];
			List methods;
			synchronized (this)
			{
				// A handler may unregister others while an event is being delivered; those are
				// skipped.
				methods = (List)subscribers.get(target);
			}
			if (methods == null)
				continue;

			for (int j = 0; j < methods.size(); j++)
			{
				Method method = (Method)methods.get(j);
				if (method.getParameterTypes()[0].isAssignableFrom(type))
					invoke(target, method, event);
			}
		}
	}

	private static void invoke(Object target, Method method, Object event)
	{
		try
		{
			method.invoke(target, event);
		} catch (IllegalAccessException e)
		{
			throw new AssertionError(e);
		} catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException)cause;
			if (cause instanceof Error)
				throw (Error)cause;
			throw new RuntimeException("Could not dispatch event " + event.getClass() + " to " + method, cause);
		}
	}

	private static List findHandlers(Class type)
	{
		synchronized (handlerCache)
		{
			List cached = (List)handlerCache.get(type);
			if (cached != null)
				return cached;
		}

		List methods = new ArrayList();
		for (Class c = type; c != null && c != Object.class; c = c.getSuperclass())
		{
			Method[] declared = c.getDeclaredMethods();
			for (int i = 0; i < declared.length; i++)
			{
				Method method = declared[i];
				// Handlers are public methods, as every subscriber in the app declares them.
				if (!method.isAnnotationPresent(Subscribe.class) || !java.lang.reflect.Modifier.isPublic(method.getModifiers())
						|| method.isBridge() || isOverridden(methods, method))
					continue;

				Class[] parameters = method.getParameterTypes();
				if (parameters.length != 1)
					throw new IllegalArgumentException("Method " + method + " has @Subscribe but takes " + parameters.length + " arguments; it must take one.");

				method.setAccessible(true);
				methods.add(method);
			}
		}

		synchronized (handlerCache)
		{
			handlerCache.put(type, methods);
		}
		return methods;
	}

	// A subclass method that overrides an annotated one is the one that gets called, once.
	private static boolean isOverridden(List found, Method method)
	{
		for (int i = 0; i < found.size(); i++)
		{
			Method other = (Method)found.get(i);
			if (other.getName().equals(method.getName()) && java.util.Arrays.equals(other.getParameterTypes(), method.getParameterTypes()))
				return true;
		}
		return false;
	}
}
