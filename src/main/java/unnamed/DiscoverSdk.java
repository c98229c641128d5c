/*
 * Static bridge between the app and a native content engine, with all state held in static fields.
 * The app drives a lifecycle: initialize reads resources, display metrics and the cache directory;
 * attach either starts the engine at once or keeps the context so activate can start it later;
 * suspend, resume, deactivate and shutdown then pause, restart or release it. The methods marked
 * CalledFromNative submit HTTP requests, read and write cache files, report device and app
 * details, format text and dates, lend and take back pooled bitmaps, and forward playback and
 * layout events to the registered listeners.
 */
package unnamed;

import com.opera.android.BreamAssets;
import com.opera.android.crashhandler.CrashExtrasProvider;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.BreakIterator;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.params.HttpProtocolParams;

public class DiscoverSdk {

	/**
	 * Shared parser for m(). The 'Z' is a quoted literal, so the time zone comes only from the UTC
	 * setting in the static block, not from the string.
	 */
	private static final SimpleDateFormat isoDateFormat =
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

	/**
	 * Filled once by initialize() from the default display, and never refreshed after that.
	 * getScreenSizeInches(), Z() and e() all read it, so initialize() must run first.
	 */
	private static DisplayMetrics displayMetrics;
	/**
	 * Symbols for the default locale at class load, used by the %a, %A, %b, %B and %p specifiers
	 * of the date formatter.
	 */
	private static final DateFormatSymbols dateSymbols = new DateFormatSymbols();

	/**
	 * Pool of reusable bitmaps. Every access below synchronizes on this object: the clear in
	 * deactivate(), the borrow in e() and the return in a(Object).
	 */
	static final BitmapBatch bitmapPool = new BitmapBatch();

	/**
	 * Null when initialize() could neither create nor find the directory. cacheFile() then returns
	 * null, and each file callback fails softly instead of throwing.
	 */
	private static File cacheDir;

	/**
	 * Handler on the UI thread that lets the native side process its pending messages.
	 */
	static Handler uiHandler;

	/**
	 * Created and started by the first startSdk(). D() posts message 1 to its handler, so D()
	 * needs the SDK to have been started.
	 */
	private static HandlerThread2 workerThread;

	private static boolean configured;

	/**
	 * Opened by initialize(), and holds the install id that N() creates.
	 */
	private static SharedPreferences prefs;

	/**
	 * If setFeature throws, the exception is swallowed and setIgnoringComments is skipped too, so
	 * comments are then kept.
	 */
	static final DocumentBuilderFactory xmlFactory;

	static {
		// The pattern treats 'Z' as literal text, so without UTC here parsed times would be
		// shifted by the device's offset.
		isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		xmlFactory = DocumentBuilderFactory.newInstance();
		try {
			xmlFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			xmlFactory.setIgnoringComments(true);
		} catch (ParserConfigurationException e) {
			// Ignore.
		}
		
		// Handler() binds to the looper of the thread that first initializes this class, so that
		// thread must have a looper.
		uiHandler = new NativeMessageHandler();
	}

	static boolean ready = true;

	/**
	 * Records a start (H) or stop (I) event that arrived while no listener was set, so
	 * setListener() can replay it. These flags are never cleared.
	 */
	private static boolean pendingReady;
	private static boolean pendingVisible;

	/**
	 * Build string stored by setClientInfo(), which startSdk() hands to native with the user
	 * agent. It is null if setClientInfo() has not run by then.
	 */
	private static String clientId;

	/**
	 * Non-null while a receiver is registered. suspend(), resume() and shutdown() test it before
	 * they unregister or register again.
	 */
	private static ConfigChangeReceiver connectivityReceiver;

	static CookieStore2 cookieStore;

	/**
	 * Read only by p(), which clears it after its first copy attempt.
	 */
	private static Resources resources;

	static String defaultTitle;

	/**
	 * Accent colour passed to every BitmapRenderer that e() builds.
	 */
	private static int accentColor;

	/**
	 * Must run before attach(). It sets mainHandler on the calling thread's looper, the prefs used
	 * by N(), the cache directory used by every file callback, and the display metrics used by the
	 * screen-size and renderer methods.
	 */
	public static void initialize(Context context, File cacheDir) {
		DiscoverSdk.mainHandler = new Handler();
		resources = context.getResources();

		// mkdir() returns false when the directory already exists, so isDirectory() accepts an
		// existing one. A path that is a plain file or cannot be created leaves the cache
		// disabled.
		if (cacheDir.mkdir() || cacheDir.isDirectory())
			DiscoverSdk.cacheDir = cacheDir;
		else
			DiscoverSdk.cacheDir = null;

		prefs = context.getSharedPreferences("DiscoverUUID", Context.MODE_PRIVATE);

		cookieStore = new CookieStore2("DiscoverCookies", context);

		defaultTitle = context.getResources().getString(R.string.discover_tab_title_default);

		displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);

		accentColor = context.getResources().getColor(R.color.discover_theme_accent_color);
	}

	private static SettingsChangeListener settingsChangeListener;

	private static UpdatePriorityListener updatePriorityListener;

	private static AssetManager assets;

	static String appName;

	static Context context;

	private static int zoomLevel;

	/**
	 * The settings listener is registered only once across repeated attaches. shutdown() clears
	 * it, so the next attach registers it again.
	 */
	public static void attach(Context context) {
		// In the default start-page mode the engine starts now. Otherwise only the context is
		// kept, and activate() later starts the engine with it.
		if (AppServices.getSettings().getStartPageTabs() == PageMode.DEFAULT) {
			startSdk(context);
		} else {
			DiscoverSdk.context = context;
		}
		
		if (settingsChangeListener == null)
			EventBus.register(settingsChangeListener = new SettingsChangeListener((byte) 0));
	}

	/**
	 * Set at the end of startSdk(). activate, deactivate, suspend and resume all branch on it.
	 */
	static boolean active;

	/**
	 * The worker thread and priority listener are created only if they are missing, but a new
	 * receiver is registered on every call. The method then pushes the cache path, user agent with
	 * clientId, image level, compression flag and network state to native, and only then marks the
	 * SDK active.
	 */
	private static void startSdk(Context context) {
		if (workerThread == null) {
			workerThread = new HandlerThread2((byte) 0);
			workerThread.start();
		}

		DiscoverSdk.appName = context.getResources().getString(R.string.app_name);

		registerReceiver(context);

		if (updatePriorityListener == null) {
			updatePriorityListener = new UpdatePriorityListener((byte) 0);
			ListenerRegistry.getInstance().addListener(updatePriorityListener);
		}

		assets = context.getApplicationContext().getAssets();

		// Skipped when initialize() found no usable cache directory, so native gets no path in
		// that case.
		if (cacheDir != null)
			i(cacheDir.getAbsolutePath());

		// clientId holds whatever setClientInfo() stored before this point, possibly null.
		c(AppServices.getHttpDispatcher().userAgent, clientId);

		applyImageLevel();
		applyCompression();

		updateNetworkState(context);
		
		active = true;
	}

	static String getAccessKey() {
		return "Discovery 1:YOUR_API_KEY";
	}

	/**
	 * Starts the SDK with the pending context if it was not started yet,
	 * otherwise resumes the native side.
	 */
	static void activate() {
		// The first call starts the engine with the context kept by attach() and then drops that
		// reference. Later calls take the ac() branch because active is now true.
		if (!active) {
			startSdk(context);
			context = null;
		} else {
			ac();
		}
	}

	/**
	 * Pauses the native side and drops the pooled bitmaps.
	 */
	static void deactivate() {
		// Does nothing before the first start. The pool is cleared under its lock, as every other
		// pool access is.
		if (active) {
			ad();
			synchronized (bitmapPool) {
				bitmapPool.recycleAll();
			}
		}
	}

	/**
	 * Flushes cookies, releases the listeners and the receiver, and clears assets and the stored
	 * context. active keeps its value. The receiver is unregistered through the given context, so
	 * that context must be able to unregister it.
	 */
	public static void shutdown(Context context) {
		if (cookieStore != null) {
			cookieStore.flush();
		}
		if (updatePriorityListener != null) {
			ListenerRegistry.getInstance().removeListener(updatePriorityListener);
			updatePriorityListener = null;
		}
		if (connectivityReceiver != null) {
			context.unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		if (settingsChangeListener != null) {
			EventBus.unregister(settingsChangeListener);
			settingsChangeListener = null;
		}
		assets = null;
		DiscoverSdk.context = null;
	}

	/**
	 * Listens for configuration and connectivity changes. Each call creates a new receiver object
	 * and overwrites connectivityReceiver.
	 */
	private static void registerReceiver(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		connectivityReceiver = new ConfigChangeReceiver((byte) 0);
		context.registerReceiver(connectivityReceiver, intentFilter);
	}

	/**
	 * Does nothing before the first start. Otherwise it stops listening for changes and tells
	 * native, through f(false), that the network is unavailable.
	 */
	public static void suspend(Context context) {
		if (active) {
			if (connectivityReceiver != null) {
				context.unregisterReceiver(connectivityReceiver);
				connectivityReceiver = null;
			}
			f(false);
		}
	}

	/**
	 * Registers again only if suspend() or shutdown() removed the receiver. It then re-reads
	 * connectivity, since no broadcasts were received in between.
	 */
	public static void resume(Context context) {
		if (active) {
			if (connectivityReceiver == null) {
				registerReceiver(context);
			}
			updateNetworkState(context);
		}
	}

	/**
	 * Last value that native passed as the second argument of c(int, int), or 0 before any call.
	 */
	public static int getZoomLevel() {
		return zoomLevel;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(String category, String action, long eventId, long time) {
		// Queues the request on the shared HTTP dispatcher and returns at once. The two ids and
		// the two strings are carried in the request object.
		AppServices.getHttpDispatcher().submit(new BinaryRequest(eventId, time, category, action));
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void b(String category, String action, long eventId, long time) {
		AppServices.getHttpDispatcher().submit(new CountryWarningRequest(eventId, time, category, action));
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(String id, long start, long eventId) {
		AppServices.getHttpDispatcher().submit(new AdXmlRequest(start, eventId, id));
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void D() {
		// Posts message 1 to the worker thread. workerThread exists only after startSdk() has run.
		workerThread.handler.sendEmptyMessage(1);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String[] G() {
		String[] names;
		// File.list() returns null on an I/O error or when the path is no longer a directory; both
		// cases give an empty array.
		if (cacheDir != null && (names = cacheDir.list()) != null)
			return names;
		return new String[0];
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(String url, String eof, String target, long id, long ver) {
		// target is a file name resolved inside the cache directory.
		File f = cacheFile(target);
		if (f != null) {
			AppServices.getHttpDispatcher().submit(new FileDownloadRequest(id, ver, f, url, eof));
		} else {
			// With no cache directory, the failure goes straight back to native as a completed
			// string response with no body.
			dispatchStringResponse(id, ver, (String) null, true, "No cache");
		}
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static boolean a(String name, byte[] data) {
		// Returns true only if the file was fully written and closed. Null data, a missing cache
		// directory or any I/O error returns false, and can leave a partial file.
		boolean result = false;
		File f = cacheFile(name);
		if (f != null && data != null) {
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(f);
				out.write(data);
				out.close();
				// Cleared after a successful close so the finally block does not close the stream
				// again. A failing close throws before result is set, so it counts as a failure.
				out = null;
				result = true;
			} catch (IOException x) {
				// Ignore.
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException x) {
						// Ignore.
					}
				}
			} 
		}
		return result;
	}

	/**
	 * Returns null when no cache directory is set. Callers rely on this to skip all file work.
	 */
	private static File cacheFile(String name) {
		if (cacheDir != null)
			return new File(cacheDir, name);
		return null;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String k(String name) {
		// Returns the absolute path only for a cached file that exists, otherwise null.
		File f = cacheFile(name);
		if (f != null && f.exists())
			return f.getAbsolutePath();
		return null;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static byte[] l(String name) {
		// Returns the whole file as bytes. It returns null when there is no cache directory, the
		// file is missing or reading fails.
		byte[] result = null;
		File f = cacheFile(name);
		if (f != null) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(f);
				result = AndroidUtils.readAllBytes(in);
			} catch (IOException x) {
				// Ignore.
			} finally {
				BreamAssets.closeQuietly(in);
			}
		}
		return result;
	}

	/**
	 * Pending events are replayed only when the previous listener was null and the new one is not;
	 * start is delivered before stop.
	 */
	public static void setListener(MediaControlListener listener) {
		boolean first = DiscoverSdk.listener == null;
		DiscoverSdk.listener = listener;
		if (first) {
			// Dispatch any notification that arrived before a listener was set.
			if (listener != null) {
				if (pendingReady) listener.onStart();
				if (pendingVisible) listener.onStop();
			}
		}
	}

	static MediaControlListener listener;

	/**
	 * Listeners are only ever added. d(int, int) calls each one in insertion order.
	 */
	private static final List<SizeChangedListener> sizeListeners = new ArrayList<SizeChangedListener>();

	public static void addSizeListener(SizeChangedListener listener) {
		sizeListeners.add(listener);
	}

	/**
	 * Each string listener receives the onSuccess calls from o(String) and the onFailure calls
	 * from a(String, boolean).
	 */
	private static final List<StringCallback> stringListeners = new ArrayList<StringCallback>();

	public static void addStringListener(StringCallback listener) {
		stringListeners.add(listener);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(double delay) {
		// delay is in seconds. For example, 1.5 posts a DelayedCallback to mainHandler after 10 +
		// 1500 = 1510 ms. Zero or a negative value notifies the listener at once, on the calling
		// thread.
		if (delay > 0) {
			mainHandler.postDelayed(new DelayedCallback(), 10 + (long) (delay * 1000));
		} else if (listener != null) {
			listener.onComplete();
		}
	}

	/**
	 * Cuts the text at the last word boundary before the given length and appends an ellipsis.
	 * Returns null if the text is already short enough.
	 */
	@CalledFromNative
	static String a(String text, int maxLength) {
		// A maxLength equal to or greater than the text length returns null, meaning no cut is
		// needed.
		if (maxLength < text.length()) {
			BreakIterator words = BreakIterator.getWordInstance();
			words.setText(text);
			// Walks word boundaries backwards from just before maxLength and cuts at the first one
			// that follows a letter or digit, so trailing spaces and punctuation are dropped. For
			// "Hello world" with maxLength 8, boundary 6 follows a space and boundary 5 follows
			// 'o', giving "Hello…". Reaching position 0 leaves only the ellipsis.
			for (int pos = words.preceding(maxLength); pos != 0 && pos != BreakIterator.DONE;
					pos = words.previous()) {
				if (Character.isLetterOrDigit(Character.codePointBefore(text, pos)))
					return text.substring(0, pos) + "\u2026";
			}
			return "\u2026";
		}
		return null;
	}

	/**
	 * Parses an ISO 8601 UTC date into seconds since the epoch, or 0 if it can't be parsed.
	 */
	@CalledFromNative
	@SuppressWarnings("unused")
	private static long m(String date) {
		long seconds = 0;
		try {
			// Integer division drops the milliseconds; a string 100 seconds past the epoch gives
			// 100.
			seconds = isoDateFormat.parse(date).getTime() / 1000;
		} catch (ParseException x) {
			// Ignore.
		}
		return seconds;
	}

	/**
	 * Set by initialize() on the calling thread's looper. a(double) posts delayed completion
	 * callbacks to it.
	 */
	static Handler mainHandler;

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void H() {
		if (listener != null)
			listener.onStart();
		else
			pendingReady = true;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(String s, boolean b, boolean c) {
		// From here on, an event that arrives with no listener set is dropped, unlike in H() and
		// I(), which keep a pending flag.
		if (listener != null)
			listener.onNavigate(s, b, c);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void I() {
		if (listener != null)
			listener.onStop();
		else
			pendingVisible = true;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void b(int width, int height) {
		if (listener != null)
			listener.onSize(width, height);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void n(String message) {
		if (listener != null)
			listener.onTitle(message);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(Category action) {
		if (listener != null)
			listener.onPause();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void c(int level, int page) {
		// The second argument is stored before the listener is checked, so getZoomLevel() returns
		// it even when no listener is set.
		zoomLevel = page;
		
		if (listener != null)
			listener.onScroll(level, page);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(int a, int b, int c, int d) {
		// Only the second and fourth values reach the listener; the first and third are ignored.
		if (listener != null)
			listener.onDrag(b, d);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void e(boolean enable) {
		if (listener != null)
			listener.onMuteChanged(enable);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void J() {
		if (listener != null)
			listener.onEnd();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void K() {
		if (listener != null)
			listener.onReady();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void L() {
		if (listener != null)
			listener.onResume();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(String url, boolean flag) {
		// flag is not read. Each string listener gets onFailure with the url.
		for (StringCallback l : stringListeners)
			l.onFailure(url);
	}

	@CalledFromNative
	private static void d(int width, int height) {
		if (!sizeListeners.isEmpty()) {
			for (Iterator it = sizeListeners.iterator(); it.hasNext();)
				((SizeChangedListener) it.next()).onSizeChanged(width, height);
		}
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void o(String b) {
		for (StringCallback l : stringListeners)
			l.onSuccess(b);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String M() {
		return appName;
	}

	/**
	 * Returns the installation's random id, creating and storing it on first use.
	 */
	@CalledFromNative
	@SuppressWarnings("unused")
	private static String N() {
		// prefs comes from initialize(). A missing or empty id is replaced by a random UUID, which
		// is saved with apply() and returned at once.
		String uuid = prefs.getString("uuid", null);
		if (TextUtils.isEmpty(uuid)) {
			SharedPreferences.Editor editor = prefs.edit();
			uuid = UUID.randomUUID().toString();
			editor.putString("uuid", uuid);
			editor.apply();
		}
		return uuid;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static int O() {
		// This method and the four that follow pass AppSettings screen values to native. The two
		// dp values are cast to int, which drops the fraction.
		return (int) AppSettings.getWidthDp();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static int P() {
		return (int) AppSettings.getHeightDp();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static int Q() {
		return AppSettings.getDensityDpi();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static int R() {
		return AppSettings.getWidthPx();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static int S() {
		return AppSettings.getHeightPx();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String T() {
		return CrashExtrasProvider.getProductId();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String U() {
		return AppSettings.getVersionName();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String V() {
		return Integer.toString(AppSettings.getBuildNumber());
	}

	@CalledFromNative
	static boolean b() {
		// Screens whose diagonal is over 8.5 inches return true. Because X() is 0, W() always
		// returns the opposite of this.
		return getScreenSizeInches() > 8.5;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static boolean W() {
		return getScreenSizeInches() <= 8.5 && X() == 0;
	}

	/**
	 * Diagonal of the screen in inches, from the metrics read in initialize().
	 */
	private static double getScreenSizeInches() {
		// Width and height use their own dpi. For example, 1080 × 1920 pixels at 480 dpi on both
		// axes gives 2.25 and 4 inches, a diagonal of about 4.59 inches.
		double width = displayMetrics.widthPixels / (double) displayMetrics.xdpi;
		double height = displayMetrics.heightPixels / (double) displayMetrics.ydpi;
		return Math.sqrt(width * width + height * height);
	}

	@CalledFromNative
	private static int X() {
		// Always 0, so the second condition in W() always holds.
		return 0;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static boolean Y() {
		return true;
	}

	/**
	 * Pushes connectivity to native. When a network is connected or connecting, it sends f(true)
	 * and then calls the listener's onBuffering; with no active network it sends f(false). Any
	 * exception, such as a SecurityException, is treated as connected.
	 */
	static void updateNetworkState(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
					Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isConnectedOrConnecting()) {
				f(true);
				if (listener != null)
					listener.onBuffering();
			} else {
				f(false);
			}
		} catch (Throwable nothing) {
			f(true);
			if (listener != null)
				listener.onBuffering();
		}
	}

	/**
	 * Changes the dispatcher's user agent only when it differs. Idle pooled clients get the new
	 * value at once, and the pool is marked dirty if any client is in use. clientBuild is stored
	 * even when null, and reaches native only at the next startSdk(). configured is set whatever
	 * the arguments are.
	 */
	public static void setClientInfo(String clientVersion, String clientBuild) {
		configured = true;
		if (clientVersion != null) {
			HttpDispatcher httpDispatcher = AppServices.getHttpDispatcher();
			if (!httpDispatcher.userAgent.equals(clientVersion)) {
				httpDispatcher.userAgent = clientVersion;
				if (httpDispatcher.client != null) {
					ClientPool pool = httpDispatcher.client;
					String userAgent = httpDispatcher.userAgent;
					synchronized (pool.lock) {
						pool.userAgent = userAgent;
						// Pool slots can be null; only existing clients are updated, under the
						// pool lock.
						if (pool.available > 0) {
							for (AndroidHttpClient client : pool.pool) {
								if (client != null)
									HttpProtocolParams.setUserAgent(client.getParams(), pool.userAgent);
							}
						}
						if (pool.inUse > 0)
							pool.dirty = true;
					}
				}
			}
		}
		clientId = clientBuild;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static TextMeasurer2 Z() {
		// Each call returns a new measurer over the display metrics read in initialize().
		return new TextMeasurer2(displayMetrics);
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static TextMeasurer2 e(int width, int minHeight) {
		// Borrows or creates a bitmap under the pool lock and wraps it in a renderer. Any
		// Throwable, including an OutOfMemoryError from createBitmap, yields null.
		BitmapRenderer result = null;
		try {
			Bitmap cached = null;
			synchronized (bitmapPool) {
				cached = obtainBitmapForHeight(bitmapPool, width,
						minHeight, 256);
			}
			result = new BitmapRenderer(cached, width, minHeight, accentColor, displayMetrics);
		} catch (Throwable x) {
			// Ignore.
		}
		return result;
	}

	/**
	 * Best fit: among pooled RGB_565 bitmaps with exactly the padded width and at least minHeight,
	 * the shortest one is removed and returned. With no match, a new bitmap is made with its
	 * height rounded up to a multiple of atLeastHeight; minHeight 300 with 256 gives (300 + 255) /
	 * 256 * 256 = 512. The caller must hold the pool lock.
	 */
	private static Bitmap obtainBitmapForHeight(BitmapBatch batch, int width,
			int minHeight, int atLeastHeight) {
		Bitmap best = null;
		int index = -1;
		Bitmap.Config config = Bitmap.Config.RGB_565;
		int aligned = width;
		int bytesPerPixel = BitmapUtils.bytesPerPixel(config);
		// Pad the width so that each row takes a multiple of 4 bytes.
		if (bytesPerPixel > 0 && bytesPerPixel != 4) {
			// If bytesPerPixel reports 2, a width of 101 becomes 102, giving 204 bytes per row;
			// widths that already fit are kept.
			while (aligned * bytesPerPixel % 4 != 0) {
				++aligned;
			}
		}
		for (int i = 0, n = batch.bitmaps.size(); i < n; ++i) {
			Bitmap bitmap = (Bitmap) batch.bitmaps.get(i);
			if (bitmap.getWidth() == aligned &&
					bitmap.getHeight() >= minHeight && bitmap.getConfig() == config)
				if (best == null || bitmap.getHeight() < best.getHeight()) {
					best = bitmap;
					index = i;
				}
		}
		if (best != null) {
			batch.bitmaps.remove(index);
		} else {
			int height = (minHeight + atLeastHeight - 1) / atLeastHeight * atLeastHeight;
			best = Bitmap.createBitmap(aligned, height, config);
		}
		return best;
	}

	public static boolean isDiscoverUrl(String url) {
		boolean result = false;
		if (UrlUtils.isOperaUiUrl(url)) {
			int pos = url.indexOf("://");
			if (pos >= 0) {
				pos += 3;
				result = url.startsWith("discover", pos);
			}
		}
		return result;
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String a(String fmt, long time) {
		// strftime-style formatter. time is in seconds and is read in the default time zone. For
		// example, "%H:%M" at 3725 seconds with a UTC zone yields "01:02". Literal text between
		// specifiers is copied in runs.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time * 1000);
		StringBuilder msg = new StringBuilder();
		int length = fmt.length();
		int start = 0;
		for (int i = 0; i < length; ++i) {
			// A '%' as the last character is not treated as a specifier; it is copied with the
			// trailing literal text.
			if (fmt.charAt(i) == '%' && (i + 1) < length) {
				if (start < i)
					msg.append(fmt.substring(start, i));
				++i;
				start = i + 1;
				switch (fmt.charAt(i)) {
				case '%' :
					msg.append('%');
					break;
				case 'a':
					// Calendar.DAY_OF_WEEK starts at 1 and the weekday arrays leave slot 0 empty,
					// so the value indexes them directly. Calendar.MONTH starts at 0, matching the
					// month arrays.
					msg.append(dateSymbols.getShortWeekdays()[c.get(Calendar.DAY_OF_WEEK)]);
					break;
				case 'A':
					msg.append(dateSymbols.getWeekdays()[c.get(Calendar.DAY_OF_WEEK)]);
					break;
				case 'b':
					msg.append(dateSymbols.getShortMonths()[c.get(Calendar.MONTH)]);
					break;
				case 'B':
					msg.append(dateSymbols.getMonths()[c.get(Calendar.MONTH)]);
					break;
				case 'd':
					msg.append(String.format(Locale.US, "%02d", c.get(Calendar.DAY_OF_MONTH)));
					break;
				case 'H':
					msg.append(String.format(Locale.US, "%02d", c.get(Calendar.HOUR_OF_DAY)));
					break;
				case 'I':
					int hour12 = c.get(Calendar.HOUR);
					// HOUR is 0 at noon and at midnight, and is shown as 12.
					msg.append(String.format(Locale.US, "%02d", hour12 > 0 ? hour12 : 12));
					break;
				case 'm':
					msg.append(String.format(Locale.US, "%02d", c.get(Calendar.MONTH) + 1));
					break;
				case 'M':
					msg.append(String.format(Locale.US, "%02d", c.get(Calendar.MINUTE)));
					break;
				case 'p':
					msg.append(dateSymbols.getAmPmStrings()[c.get(Calendar.AM_PM)]);
					break;
				case 'S':
					msg.append(String.format(Locale.US, "%02d", c.get(Calendar.SECOND)));
					break;
				case 'w':
					// Calendar counts Sunday as 1, so this prints 0 for Sunday up to 6 for
					// Saturday.
					msg.append(c.get(Calendar.DAY_OF_WEEK) - 1);
					break;
				case 'Y':
					msg.append(c.get(Calendar.YEAR));
					break;
				default:
					// For an unknown specifier, start points back at the '%', so a pair such as
					// "%q" is copied verbatim with the text after it.
					start = i - 1;
					break;
				}
			}
		}
		if (start < length)
			msg.append(fmt.substring(start));
		return msg.toString();
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String o(long time) {
		LocaleManager localeManager = LocaleManager.getInstance();
		// The locale is resolved once and cached in LocaleManager, so later calls keep it even if
		// the region changes. The region from native wins when it has a country or a language;
		// otherwise the stored settings are used.
		if (localeManager.locale == null) {
			String languageCode;
			String countryCode;
			LanguageInfo info = getSelectedRegion();
			if (info != null && (!TextUtils.isEmpty(info.countryCode) ||
					!TextUtils.isEmpty(info.languageCode))) {
				languageCode = AndroidUtils.normalizeCode(info.languageCode);
				countryCode = AndroidUtils.normalizeCode(info.countryCode);
			} else {
				languageCode = localeManager.settings.getString(
						"discover_selected_language");
				countryCode = localeManager.settings.getString(
						"discover_selected_country");
			}
			localeManager.locale = LocaleManager.findLocale(
					languageCode, countryCode.toUpperCase(Locale.US), Locale.getDefault());
		}
		// time is in seconds and is scaled to milliseconds for Date.
		return LocalizedDateFormatter.format(localeManager.locale, new Date(time * 1000));
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static String a(byte[] data) {
		return AndroidUtils.hexDigest(data, "MD5");
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static void a(Object obj) {
		// Takes a bitmap back into the pool. When the pool is at capacity, the oldest one, at
		// index 0, is recycled and removed first, so the list keeps its insertion order.
		Bitmap bitmap = (Bitmap) obj;
		synchronized (bitmapPool) {
			BitmapBatch batch = bitmapPool;
			if (batch.bitmaps.size() == batch.capacity) {
				((Bitmap) batch.bitmaps.get(0)).recycle();
				batch.bitmaps.remove(0);
			}
			batch.bitmaps.add(bitmap);
		}
	}

	@SuppressLint("ResourceType")
	@CalledFromNative
	@SuppressWarnings("unused")
	private static boolean p(String cache) {
		// Copies the raw resource into the named cache file in 8 KB chunks, and returns true only
		// after the copy is complete and closed. Once a cache file is available, resources is
		// cleared whatever the outcome, so later calls return false.
		boolean result = false;
		if (resources != null) {
			File f = cacheFile(cache);
			if (f != null) {
				InputStream res = null;
				FileOutputStream out = null;
				try {
					res = resources.openRawResource(R.raw.discover);
					out = new FileOutputStream(f);
					byte[] bytes = new byte[8192];
					for (int n; ((n = res.read(bytes)) != -1);) {
						out.write(bytes, 0, n);
					}
					out.close();
					out = null;
					result = true;
				} catch (Resources.NotFoundException x) {
					// Ignore.
				} catch (IOException x) {
					// Ignore.
				} finally {
					BreamAssets.closeQuietly(res);
					BreamAssets.closeQuietly(out);
					resources = null;
				}
			}
		}
		return result;
	}

	static void setReady(boolean ready) {
		DiscoverSdk.ready = ready;
	}

	static void applyCompression() {
		// Native gets the opposite of the "compression" setting.
		a(!AppServices.getSettings().getBoolean("compression"));
	}

	static void applyImageLevel() {
		// In the no-images mode, the native flag is the opposite of compression. The other listed
		// modes turn it on, and any unlisted mode leaves it unchanged.
		switch (AppServices.getSettings().getImageMode()) {
		case NO_IMAGES:
			if (AppServices.getSettings().getBoolean("compression"))
				d(false);
			else
				d(true);
			break;
		case LOW:
		case MEDIUM:
		case HIGH:
		case RIDICULOUS:
			d(true);
			break;
		default:
			break;
		}
	}

	@CalledFromNative
	@SuppressWarnings("unused")
	private static byte[] q(String name) {
		// Only these three names map to template files under discover/ in the assets. Any other
		// name, or a read error, returns null.
		String file;
		if ("article-box-simple".equals(name)) {
			file = "article-box-simple.tmpl";
		} else if ("article-preview".equals(name)) {
			file = "article-preview.tmpl";
		} else if ("article-box-preview".equals(name)) {
			file = "article-box-preview.tmpl";
		} else {
			return null;
		}
		InputStream in = null;
		try {
			in = assets.open("discover/" + file);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			AndroidUtils.copyStream(in, buf);
			return buf.toByteArray();
		} catch (IOException x) {
			// Ignore.
		} finally {
			BreamAssets.closeQuietly(in);
		}
		return null;
	}

	/**
	 * Read once, at class initialization, from DeviceUtils.
	 */
	@CalledFromNative
	public static final boolean a = (DeviceUtils.supportsWebP);

	
	// Native calls.

	static native void E();
	static native void F();
	public static native Rect getAnchorRect(String selector);
	public static native NativeStringRef getChannel(int index);
	public static native NativeStringRef findTapTargetAt(int x, int y);
	public static native LanguageInfo resolveRegion(String id, String countryCode, String languageCode,
			String name, String displayName, int flags);
	public static native void dispatchMetrics(int top, int width, int height, boolean wide,
			int bubbleRadius, int bubbleSize, int nightMode, boolean flinging, boolean dragging, int scrollOffset);
	public static native void a(int ticket, int eof, String url, String type);
	public static native void fillCell(int ref, ImageParams params, boolean enabled);
	public static native void a(String key, String value);
	public static native void a(boolean enabled);
	public static native void setRemovedCategories(String[] domains);
	/**
	 * ac() is called by activate() once the SDK is started, and ad() by deactivate().
	 */
	static native void ac();
	static native void ad();
	static native String b(long handle, int i, int j);
	public static native String getIconPath(String s, int width);
	static native void dispatchAdResponse(long serial, long handle, String url, String method,
			 		int eofNotify, int flags, String eof, String[] headers, 
			 		boolean cancelRequest, String mimeType, String body);
	/**
	 * a(String, String, String, long, long) uses this to report a missing cache directory as a
	 * completed failure.
	 */
	static native void dispatchStringResponse(long serial, long handle, 
	 		 String body, boolean complete, String errorText);
	static native void dispatchBinaryResponse(long serial, long handle, 
	 		 byte[] body, boolean complete, String errorText);
	static native void dispatchHeadersResponse(long serial, long handle, 
	 		 byte[] body, boolean complete, String eof, String eofs, String ticket,
	 		 String ticket2);
	static native void setHighPriority(boolean enable);
	public static native NativeStringRef findChannel(String key);
	public static native void c();
	private static native void c(long handle, String text);
	/**
	 * Called in every startSdk() with the dispatcher's user agent and clientId.
	 */
	private static native void c(String agent, String path);
	public static native long d();
	public static native Category getCategoryById(String name);
	private static native void d(long handle, String text);
	public static native void d(boolean enabled);
	public static native void e(String url);
	public static native Category[] getCategories();
	public static native String getSelectedCategoryId();
	public static native void selectRegion(String country, String language);
	/**
	 * Gets true or false from updateNetworkState() and false from suspend().
	 */
	private static native void f(boolean active);
	public static native int indexOf(String key);
	public static native LanguageInfo[] getRegions();
	public static native LanguageInfo getSelectedRegion();
	public static native void i();
	/**
	 * Gets the absolute cache directory path from startSdk(), only when that directory is usable.
	 */
	private static native void i(String path);
	public static native int j();
	public static native void k();
	public static native int l();
	private static native void l(long handle);
	private static native String m(long handle);
	private static native void n(long handle);
	private static native String p(long handle);
	static native int getIndexOfHandle(long handle);
	static native NativeHandle2 findHandle(long handle);
	static native String s(long handle);
	static native String t(long handle);
	static native String u(long handle);
	static native void v(long handle);
	static native void w(long handle);

	// Natives the news views call that no declaration above can be matched to by its signature.
	static native int getChannelCount();
	static native String getChannelUrl(long handle);
	static native String getSourceUrl(long handle);
	static native String getCachedPath(long handle);
	static native void touchResource(long handle);
	static native void markViewed(long handle);
	static native void markTapConsumed(long handle);
	static native void releaseHandle(long handle);
	static native void setPreviewQuery(long handle, String query);
	static native String getRefValue(long handle);
	static native void setRefValue(long handle, String value);
	static native void releaseRef(long handle);
	static native int getAutoHideDelay();
	static native void setSelectedCategory(String id);
	static native void applyAppName(String name);
	static native void refresh();
	static native void setVisible(boolean visible);
	static native void invalidateCache();
	static native void beginDraw(int top, int height, String tappedKey, String highlightedId);
	static native int getItemCount();
	static native void endDraw();
}
