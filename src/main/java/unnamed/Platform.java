/*
 * Static bridge between the app and native code. init stores the context, settings and Android ID,
 * passes build, screen and font-rendering details to native code, subscribes to connectivity
 * changes, restores the saved advertising ID, and starts a recurring flush on the main looper.
 * flush passes r's return value as the next delay, so the loop keeps itself going once started.
 * The remaining getters expose locale, settings, proxy, file and stats values, returning null, 0,
 * false or an empty string when the needed state is missing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextPaint;

import com.opera.android.crashhandler.CrashHandler;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.HttpHost;

public class Platform
{
	@BuildMarker
	static String androidId;

	private static List listeners = new ArrayList();
	static Context appContext;
	/**
	 * Bound to the main looper when the class loads, so flush messages are handled on the main
	 * thread.
	 */
	static Handler handler = new PeriodicHandler(Looper.getMainLooper());

	private static String filesDirPath;

	public static void init(Context context)
	{
		appContext = context;
		configStore = AppServices.getSettings();

		androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// A missing ID is reported both as a Java crash report and to the crash handler; init then
		// continues with a null ID.
		if (androidId == null) {
			CrashHandler.writeJavaCrashReport(new Exception("No android ID available"));
			BreakpadCrashHandler.reportHandledException(new Exception("No android ID available"));
		}

		Platform.filesDirPath = context.getFilesDir().getAbsolutePath() + "/";

		a(
				AppSettings.getVersionName(),
				AppSettings.getVersionCode(),
				AppSettings.getBuildNumber(),
				(int) AppSettings.getScreenWidth(),
				(int) AppSettings.getScreenHeight(),
				AppSettings.isTablet(),
				computeFontFlags(),
				filesDirPath);

		EventBus.register(new ConfigListener(), ThreadTarget.Main);

		Platform.h(AppSettings.getConfigDir());
		// If flag 2 is not yet set, InitTask repeats the h call and sets up push content once it
		// is.
		if (!FlagGate.hasFlags(2))
			FlagGate.postWhenFlagsSet(new InitTask(), 2);

		Platform.i(AndroidUtils.getProxyPort(context));

		ConnectivityState config = ConnectivityState.get(context);
		b(config.connected, config.wifi, config.roaming, config.metered);

		// Restores values saved by AdvertisingIdTask, defaulting to null and false before any
		// fetch has finished.
		SharedPreferences pref = appContext.getSharedPreferences("platform_pref_store", Context.MODE_PRIVATE);
		advertisingId = pref.getString("advertising_id", null);
		limitAdTracking = pref.getBoolean("limit_ad_tracking", false);

		scheduleFlush(0);
	}

	@BuildMarker
	private static void scheduleFlush(int what) {
		// The argument is the delay in milliseconds. Message code 1 is the one flush removes
		// before rescheduling, so each flush run replaces any pending flush.
		handler.sendEmptyMessageDelayed(1, what);
	}

	/**
	 * Returns a bit set of the sample text runs whose rendering differs between
	 * drawing the whole run and drawing its first character alone.
	 */
	private static int computeFontFlags()
	{
		Bitmap ref = Bitmap.createBitmap(10, 16, Bitmap.Config.ARGB_8888);
		Bitmap test = Bitmap.createBitmap(10, 16, Bitmap.Config.ARGB_8888);
		// On two specific device products only the first sample is tested, and a difference there
		// sets all three flag bits.
		boolean skip = "GT-S5660".equals(Build.PRODUCT) || "GT-S5830".equals(Build.PRODUCT);
		TextPaint paint = new TextPaint();
		paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
		Rect bounds = new Rect();
		Canvas canvas = new Canvas();
		int ret = 0;
		String[] textrunSamples = {
			"נסע",
			"بتث",
			"\uFE91\uFEF4\uFEE6", // Joined letters ligatured
		};

		char[] charArray = new char[1];

		// Sample i sets bit i+1, so flags use bits 1 to 3 (values 2, 4, 8) and bit 0 stays clear.
		// In the skip case a difference gives 2|4|8 = 14.
		for (int i = 0; i < (skip ? 1 : 3); ++i) {
			paint.getTextBounds(textrunSamples[i], 0, textrunSamples[i].length(), bounds);

			canvas.setBitmap(ref);
			canvas.drawColor(0, PorterDuff.Mode.SRC);
			// Offsetting by the bounds' left and top places the run's top-left at the bitmap
			// origin; the test bitmap gets only the first character at the same spot.
			canvas.drawText(textrunSamples[i], -bounds.left, -bounds.top, paint);
			canvas.setBitmap(test);
			canvas.drawColor(0, PorterDuff.Mode.SRC);
			canvas.drawText(textrunSamples[i], 0, 1, -bounds.left, -bounds.top, paint);

			charArray[0] = textrunSamples[i].charAt(0);
			// Compares half the first character's width, clamped to 4..10 columns. A 13.2-pixel
			// advance rounds up to 14 and halves to 7; a 5-pixel advance gives 2, which is raised
			// to 4.
			int maxwidth = Math.max(Math.min((int) Math.ceil(paint.measureText(charArray, 0, 1)) / 2, 10), 4);
			int maxheight = Math.min(bounds.height(), 16);
			boolean equal = true;

			// The inner break plus the equal check in the outer condition stop both loops at the
			// first differing pixel.
			for (int x = 0; equal && x < maxwidth; ++x) {
				for (int y = 0; y < maxheight; ++y) {
					if (ref.getPixel(x, y) != test.getPixel(x, y)) {
						equal = false;
						break;
					}
				}
			}

			if (!equal) {
				ret |= (1 << i + 1);
				if (skip)
					ret |= (1 << i + 2) | (1 << i + 3);
			}
		}

		ref.recycle();
		test.recycle();

		return ret;
	}

	@BuildMarker
	public static String getLanguage2()
	{
		String lang = Locale.getDefault().getLanguage().toLowerCase();

		// Maps "no" to "nb", e.g. a default locale no_NO yields "nb"; other codes pass through
		// lowercased.
		if (lang.equals("no"))
			lang = "nb";
		return lang;
	}

	@BuildMarker
	public static String getCountry2()
	{
		return Locale.getDefault().getCountry().toLowerCase();
	}

	@BuildMarker
	public static int getMcc()
	{
		try {
			// Any failure, including a null or non-numeric value from getUniqueId, yields 0;
			// getMnc does the same with getSessionId.
			return Integer.parseInt(DeviceUtils.getUniqueId());
		} catch (Throwable ignored) {
			return 0;
		}
	}

	@BuildMarker
	public static int getMnc()
	{
		try {
			return Integer.parseInt(DeviceUtils.getSessionId());
		} catch (Throwable ignored) {
			return 0;
		}
	}

	@BuildMarker
	public static String collectAndClearCounts()
	{
		StatsTracker tracker = StatsTracker.getInstance();
		StringBuilder builder = new StringBuilder();

		for (StatEvent counter : StatEvent.values()) {
			// Skips counters without a code character or with a zero count. For example, counts 3
			// and 5 under codes 'a' and 'b' give "a/3,b/5", and both are reset to 0 in memory and
			// in preferences.
			if (StatEvent.getCode(counter) != '\0' && tracker.counts[StatEvent.getId(counter)] != 0) {
				if (builder.length() > 0)
					builder.append(',');
				builder.append(StatEvent.getCode(counter));
				builder.append('/');
				builder.append(tracker.counts[StatEvent.getId(counter)]);
				tracker.editor.putInt(counter.toString(), 0);
				tracker.counts[StatEvent.getId(counter)] = 0;
			}
		}

		// apply saves all resets in one asynchronous write, even when nothing changed; an empty
		// result returns null.
		tracker.editor.apply();
		return builder.length() > 0 ? builder.toString() : null;
	}

	@BuildMarker
	public static String getStringSetting(String id)
	{
		return configStore != null ? configStore.getString(id) : null;
	}

	@BuildMarker
	public static int getIntSetting(String id)
	{
		return configStore != null ? configStore.getInt(id) : 0;
	}

	@BuildMarker
	public static boolean getBooleanSetting(String id)
	{
		return configStore != null ? configStore.getBoolean(id) : false;
	}

	@BuildMarker
	public static String getProxyHost()
	{
		String proxyHost = "";

		if (appContext != null) {
			HttpHost httpHost = AndroidUtils.getProxyHttpHost();

			if (httpHost != null)
				proxyHost = String.format(Locale.US, "%s:%d", httpHost.getHostName(), httpHost.getPort());
		}

		return proxyHost;
	}

	public static void addListener(Callback listener)
	{
		listeners.add(listener);
	}

	@BuildMarker
	public static void notifyListeners(String info, String lang, String country) {
		for (Callback t : (List<Callback>) listeners) {
			t.onNotify();
		}
	}

	public static String getCookieClient()
	{
		return b("Cookies", "Client");
	}

	public static String getCampaign()
	{
		return b("General", "Campaign");
	}

	public static String getFilePath(String fileName)
	{
		return filesDirPath + fileName;
	}

	/**
	 * Open a content URI through the content resolver
	 *
	 * @param uri Raw URI
	 * @return File handle, or null if the file was not found
	 */
	@BuildMarker
	public static ParcelFileDescriptor openContentFile(String uri, String mode)
	{
		ParcelFileDescriptor fh = null;

		try {
			fh = appContext.getContentResolver().openFileDescriptor(Uri.parse(uri), mode);
		} catch (FileNotFoundException e) {}

		return fh;
	}

	/**
	 * Returns a read channel over the descriptor's file.
	 */
	@BuildMarker
	public static FileChannel getChannel2(ParcelFileDescriptor parcelFd) {
		return new FileInputStream(parcelFd.getFileDescriptor()).getChannel();
	}

	/**
	 * Return true if logging is enabled for the tag
	 */
	@BuildMarker
	public static boolean isEnabledFor(String tag) {
		return AndroidUtils.isLogTagEnabled(tag);
	}

	private static SettingsManager configStore;
	static String advertisingId;
	static boolean limitAdTracking;
	static boolean adFetchStarted;

	public static void fetchAdvertisingId()
	{
		// Prevents overlapping lookups. AdvertisingIdTask clears the flag when it finishes, and it
		// is cleared here at once if the executor rejects the task.
		if (!adFetchStarted) {
			adFetchStarted = true;

			try {
				new AdvertisingIdTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} catch (RejectedExecutionException e) {
				adFetchStarted = false;
			}
		}
	}

	@BuildMarker
	public static String getAdvertisingId() {
		return advertisingId;
	}

	@BuildMarker
	public static boolean isLimitAdTracking() {
		return limitAdTracking;
	}

	static native void h(String path);
	private static native void i(String path);
	private static native void a(String versionName, int versionCode, int buildNumber, int screenWidth, int screenHeight, boolean tablet, int fontFlags, String filesDir);
	private static native String b(String category, String key);

	static native int r();
	static native void b(boolean connected, boolean wifi, boolean roaming, boolean metered);

	/**
	 * Runs the native periodic work and reschedules it after the returned delay,
	 * or after 1 ms if the native call throws.
	 */
	static void flush() {
		int delay;
		// Drops any pending flush message so that only the one scheduled below remains.
		handler.removeMessages(1);
		try {
			delay = r();
		} catch (Throwable e) {
			// Rescheduling before rethrowing keeps the loop alive while the error still
			// propagates.
			scheduleFlush(1);
			throw e;
		}
		scheduleFlush(delay);
	}

	static boolean clearAdFetchStarted() {
		adFetchStarted = false;
		return false;
	}
}
