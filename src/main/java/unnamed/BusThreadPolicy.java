package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The thread on which a MessageBus runs its handlers.
 */
public enum BusThreadPolicy
{
	/** Handlers run at once, on the thread that posts. */
	DEFAULT,
	/** Handlers run on the main thread: at once when posted there, later on its looper otherwise. */
	MAIN;

	private static Handler mainHandler;

	private BusThreadPolicy()
	{
	}

	/**
	 * Runs the delivery as this policy asks.
	 */
	void dispatch(Runnable delivery)
	{
		if (this == DEFAULT || Looper.myLooper() == Looper.getMainLooper())
		{
			delivery.run();
			return;
		}

		synchronized (BusThreadPolicy.class)
		{
			if (mainHandler == null)
				mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(delivery);
	}
}
