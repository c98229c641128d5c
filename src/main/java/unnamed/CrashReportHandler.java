/*
 * Uncaught-exception handler that reports the Java crash, waits one second, then hands the
 * exception to the previous handler if there is one.
 */
package unnamed;

import com.opera.android.crashhandler.CrashHandler;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler defaultHandler;

	public CrashReportHandler(Thread.UncaughtExceptionHandler handler) {
		this.defaultHandler = handler;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable error) {
		CrashHandler.reportJavaCrash(error);
		// An interrupt ends the wait early and is ignored.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, error);
		}
	}
}
