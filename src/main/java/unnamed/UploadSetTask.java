package unnamed;

import java.util.Set;

/**
 * Runnable that passes a fixed set of metadata providers to the uploader's sendMetadata;
 * uncaughtException posts it when reporting fails.
 */
final class UploadSetTask implements Runnable
{
	final BreakpadCrashHandler handler;
	final Set dumps;

	UploadSetTask(BreakpadCrashHandler handler, Set dumps) {
		this.handler = handler;
		this.dumps = dumps;
	}

	@Override
	public final void run() {
		handler.uploader.sendMetadata(dumps);
	}
}
