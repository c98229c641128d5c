/*
 * Singleton that drives the URL benchmark from the UI side. Creating it registers a tab load
 * listener, sets window flag 128 and starts the BenchmarkThread. Its handler runs the task
 * runnables that the benchmark states post, and stopTesting quits the thread and clears the flag
 * again.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import java.io.File;

public final class UrlTestController {

	public synchronized void stopTesting(boolean userInitiated) {
		tester.quit();
		// A user stop also posts BenchmarkStoppedEvent, while any other stop only clears the
		// window flag.
		handler.post(userInitiated ? stopTask : clearFlagTask);
	}

	private static UrlTestController instance;

	private UrlTestController(TabManager2 p, Window win, String f) {
		player = p;
		player.addListener(new PageLoadListener2(this));
		window = win;
		window.addFlags(128);
		// A null or empty file falls back to urlplayer.json in external storage.
		path = TextUtils.isEmpty(f) ? defaultPath : f;
		// new Handler() binds to the calling thread's Looper, so init must run on a thread that
		// has one, and every posted task runs there.
		handler = new Handler();
		tester = new BenchmarkThread(this);
		tester.start();
	}

	/**
	 * Only the first call builds the instance, and later calls are ignored whatever their
	 * arguments.
	 */
	public static void init(TabManager2 player, Window window, String file) {
		if(instance == null)
			instance = new UrlTestController(player, window, file);
	}

	final Runnable resetTask = new ResetTaskRunnable(this);
	private static final String defaultPath = new File(Environment.getExternalStorageDirectory(), "urlplayer.json").getPath();
	final Handler handler;
	final Window window;
	final Runnable startTask = new StartTaskRunnable(this);
	private final Runnable stopTask = new StopTaskRunnable(this);
	final Runnable loadTask = new LoadPageRunnable(this);
	private final Runnable clearFlagTask = new ClearFlagRunnable(this);
	final BenchmarkThread tester;
	final TabManager2 player;
	final String path;
	
}
