/*
 * Fixed crash metadata built once at construction: product id, version name and process type
 * "browser". The same map is returned on every call, at priority 10.
 */
package unnamed;

import com.opera.android.crashhandler.CrashExtrasProvider;

import java.util.HashMap;
import java.util.Map;

final class ProductInfoProvider extends CrashMetadataProvider
{
	private Map<String, String> extras;

	public ProductInfoProvider()
	{
		extras = new HashMap<>();
		extras.put("ProductName", CrashExtrasProvider.getProductId());
		extras.put("Version", CrashExtrasProvider.getVersionName());
		extras.put("ProcessType", "browser");
	}

	@Override
	public final Map<String, String> getMetadata(int timeDiffMsec)
	{
		return extras;
	}

	@Override
	public final int getPriority()
	{
		return 10;
	}
}
