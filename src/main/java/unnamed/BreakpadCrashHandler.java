/*
 * Handles uncaught Java exceptions by recording the trace in a JavaExceptionInfo provider and
 * queuing minidump uploads through one uploader, which also carries product info and crash extras.
 * install or init creates the singleton, and init also points the native reporter at the cache's
 * "crash_dumps" directory. When the native library is loaded, a native dump is written and the
 * dump directory is uploaded. Otherwise a posted task uploads pending dumps.
 */
package unnamed;

import android.content.Context;
import android.os.FileObserver;

import com.opera.android.crashhandler.CrashExtrasProvider;
import com.opera.android.op.NativeBreakpadReporter;
import com.opera.android.op.Op;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Pattern;

public final class BreakpadCrashHandler implements Thread.UncaughtExceptionHandler
{
	/**
	 * Matches renderer dump names made of a 16-hex-digit id, ".dmp" and one or more digits, e.g.
	 * "chromium-renderer-minidump-00ff00ff00ff00ff.dmp2".
	 */
	static final Pattern dumpFilePattern = Pattern.compile("chromium-renderer-minidump-[0-9a-f]{16}\\.dmp\\d+");
	private static BreakpadCrashHandler instance;

	public Thread.UncaughtExceptionHandler previousHandler;
	public FileObserver dumpObserver;

	public File dumpDir;
	public NativeBreakpadReporter nativeReporter;
	public ProductInfoProvider productInfo;
	public MinidumpUploader2 uploader;

	JavaExceptionInfo javaExceptionInfo;

	private BreakpadCrashHandler()
	{
		previousHandler = null;
		productInfo = new ProductInfoProvider();
		javaExceptionInfo = new JavaExceptionInfo();

		uploader = new DefaultMinidumpUploader();

		uploader.addProvider(productInfo);
		uploader.addProvider(javaExceptionInfo);
		uploader.addProvider(CrashExtrasProvider.getCrashInfo());
		uploader.addProvider(CrashExtrasProvider.createEmptyCrashInfo());
	}

	public static BreakpadCrashHandler install()
	{
		// Each call replaces the singleton with a fresh handler that has its own uploader and
		// providers.
		instance = new BreakpadCrashHandler();
		return instance;
	}

	public static BreakpadCrashHandler getInstance()
	{
		return instance;
	}

	/**
	 * Makes sure a handler is installed and tells the native reporter where dumps go.
	 */
	public static void init(Context context)
	{
		if (instance == null)
			install();
		setDumpDir(context);
	}

	public static void setDumpDir(Context context)
	{
		final String dumpPath = getDumpDir(context).getAbsolutePath();
		NativeBreakpadReporter.SetCrashDumpsDir(dumpPath);
	}

	public static File getDumpDir(Context context)
	{
		return new File(context.getCacheDir(), "crash_dumps");
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable)
	{
		try {
			reportCrash(throwable);
		} catch (Throwable e) {
			// If reporting itself throws, that failure is recorded instead, and only product info
			// plus this exception's metadata are queued for sending.
			try {
				javaExceptionInfo.recordException(e, true);
				HashSet dis = new HashSet();

				if (productInfo == null)
					dis.add(new ProductInfoProvider());
				else
					dis.add(productInfo);

				dis.add(javaExceptionInfo);
				AndroidUtils.post(new UploadSetTask(this, dis));
			} catch (Throwable ignored) {
			}
		} finally {
			// Runs in every case, even after a reporting failure, so the previous handler still
			// receives the original throwable.
			if (previousHandler != null)
				previousHandler.uncaughtException(thread, throwable);
		}
	}

	private void reportCrash(Throwable throwable)
	{
		javaExceptionInfo.recordException(throwable, true);

		if (LibraryManager.isLoaded()) {
			Op.DumpWithoutCrashing();
			uploadPendingDumps();
		} else {
			AndroidUtils.post(new ReportTask(this));
		}
	}

	final void uploadPendingDumps()
	{
		AndroidUtils.post(new UploadDumpsTask(this));
	}

	public static synchronized void reportHandledException(Throwable error)
	{
		if (ColorResources.COLOR_PRIMARY_DARK == BuildType.DEVELOPER)
			instance.reportCrash(error);
	}
}
