package unnamed;

/**
 * Runnable that has the handler's uploader process its dump directory, read when the task runs.
 */
final class UploadDumpsTask implements Runnable
{
	final BreakpadCrashHandler handler;

	UploadDumpsTask(BreakpadCrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.uploader.uploadDirectory(handler.dumpDir);
	}
}
