/*
 * Stores the default install referrer when none is saved yet, then always calls
 * FlagGate.enableFlags(2).
 */
package unnamed;

import android.text.TextUtils;

public final class ReferrerRunnable implements Runnable {
	@Override
	public final void run() {
		if(TextUtils.isEmpty(AppSettings.getPreferences().getString("install_referrer", null))) {
			AppSettings.setInstallReferrer(AppSettings.getDefaultReferrer());
		}
		FlagGate.enableFlags(2);
	}
}
