/*
 * Fills a caller-supplied map with crash metadata while holding the crash-extras lock. GPU adapter
 * ids, DPI, library MD5s and the install referrer are each added once, the first time their source
 * is ready. User agent and font hash are overwritten on every call. The same map object is
 * returned each time, so earlier callers also see later additions.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.crashhandler.CrashExtrasProvider;

import java.util.HashMap;
import java.util.Map;

public final class CrashExtrasMap extends CrashMetadataProvider
{
	final HashMap extras;
	private boolean adapterIdsAdded;
	private boolean dpiAdded;
	private boolean libOmMd5Added;
	private boolean mainLibMd5Added;
	private boolean referrerAdded;

	public CrashExtrasMap(HashMap extras)
	{
		this.adapterIdsAdded = false;
		this.dpiAdded = false;
		this.libOmMd5Added = false;
		this.mainLibMd5Added = false;
		this.referrerAdded = false;
		this.extras = extras;
	}

	@Override
	public final Map getMetadata(int timeDiffMsec)
	{
		synchronized (CrashExtrasProvider.getLock()) {
			// One non-empty string is enough; both are stored, so the other value may be empty or
			// null.
			if (!adapterIdsAdded && (!TextUtils.isEmpty(CrashExtrasProvider.getGlRenderer()) || !TextUtils.isEmpty(CrashExtrasProvider.getGlVendor()))) {
				extras.put("AdapterDeviceID", CrashExtrasProvider.getGlRenderer());
				extras.put("AdapterVendorID", CrashExtrasProvider.getGlVendor());
				adapterIdsAdded = true;
			}

			if (!dpiAdded && AppSettings.isDisplayInitialized()) {
				extras.put("Dpi", CrashExtrasProvider.getDpi());
				dpiAdded = true;
			}

			// Both MD5 entries depend on the same extracting flag and stay unset until it reads
			// true.
			if (!libOmMd5Added && LibraryManager.getInstance().extracting.get()) {
				extras.put("Lib_OM_MD5", CrashExtrasProvider.getLibOmMd5());
				libOmMd5Added = true;
			}

			if (!mainLibMd5Added && LibraryManager.getInstance().extracting.get()) {
				extras.put("Main_Lib_MD5", CrashExtrasProvider.getLibOperaMd5());
				mainLibMd5Added = true;
			}

			extras.put("User_Agent", CrashExtrasProvider.getUserAgent());
			extras.put("Font_Hash", CrashExtrasProvider.getFontHash());

			if (!referrerAdded && FlagGate.hasFlags(2)) {
				extras.put("Install_Referrer", AppSettings.getInstallReferrer());
				referrerAdded = true;
			}

			return extras;
		}
	}

	@Override
	public final int getPriority()
	{
		return 0;
	}
}
