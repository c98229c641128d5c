/*
 * Uploads the handler's dump directory when a file matching the renderer dump pattern arrives in
 * the watched path.
 */
package unnamed;

import android.os.FileObserver;

public final class DumpFileObserver extends FileObserver
{
	final BreakpadCrashHandler crashHandler;

	public DumpFileObserver(BreakpadCrashHandler crashHandler, String path)
	{
		// Mask 128 is FileObserver.MOVED_TO, so events fire only for files moved into the path.
		super(path, 128);
		this.crashHandler = crashHandler;
	}

	@Override
	public final void onEvent(int event, String path)
	{
		if (BreakpadCrashHandler.dumpFilePattern.matcher(path).matches())
			crashHandler.uploader.uploadDirectory(crashHandler.dumpDir);
	}
}
