/*
 * Supplies crash-report form fields read from CrashExtrasProvider, adding URL, storage, lifecycle
 * and network details only for recent crashes.
 */
package unnamed;

import com.opera.android.crashhandler.CrashExtrasProvider;

import java.util.HashMap;
import java.util.Map;

public final class CrashDataProvider extends CrashMetadataProvider {
	/**
	 * The argument is the crash age in milliseconds, as passed on by
	 * MultipartUploader2.writeMetadata.
	 */
	@Override
	public final Map getMetadata(int now) {
		HashMap metadata = new HashMap();
		synchronized (CrashExtrasProvider.getLock()) {
			// Gives the current time minus the age, in whole seconds since the epoch.
			metadata.put("CrashTime", Long.toString((System.currentTimeMillis() - now) / 1000));
			metadata.put("Installation_ID", CrashExtrasProvider.getInstallationId());
			// The extra fields are added only when the age is at most 20,000 ms; a metadata-only
			// upload passes 0, so it always gets them.
			if (now <= 20 * 1000) {
				metadata.put("URL", CrashExtrasProvider.getActiveUrlWithoutQuery());
				metadata.put("Latest_URL", CrashExtrasProvider.getLatestUrl());
				metadata.put("Lib_Dir_Free_Space", Long.toString(CrashExtrasProvider.getFreeSpace()));
				metadata.put("Lifecyle_Status", CrashExtrasProvider.getLifecycleStatus());
				metadata.put("Network_Type", Integer.toString(CrashExtrasProvider.getNetworkType()));
			}
			return metadata;
		}
	}
}
