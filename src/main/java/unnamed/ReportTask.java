package unnamed;

/**
 * Runnable that asks the crash handler's uploader to upload pending dumps.
 */
final class ReportTask implements Runnable
{
	final BreakpadCrashHandler handler;

	ReportTask(BreakpadCrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.uploader.uploadPending();
	}
}
