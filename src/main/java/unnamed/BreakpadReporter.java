/*
 * Native reporter hook that queues an upload of the crash handler's dump directory.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.crashhandler.CrashExtrasProvider;
import com.opera.android.op.NativeBreakpadReporter;

public final class BreakpadReporter extends NativeBreakpadReporter
{
	final BreakpadCrashHandler crashHandler;

	public BreakpadReporter(BreakpadCrashHandler crashHandler)
	{
		this.crashHandler = crashHandler;
	}

	@Override
	public final void UploadDumps()
	{
		// With no stored Java exception, a non-fatal AuxiliaryStackException is recorded so the
		// dumps still carry a Java stack.
		if (TextUtils.isEmpty(CrashExtrasProvider.getStoredJavaException()))
			crashHandler.javaExceptionInfo.recordException(new AuxiliaryStackException(), false);

		crashHandler.uploadPendingDumps();
	}
}
