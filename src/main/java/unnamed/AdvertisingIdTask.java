/*
 * Looks up an advertising ID and a tracking-limit flag on a thread-pool thread. Back on the main
 * thread, it stores both in Platform's static fields and saves them to the "platform_pref_store"
 * preferences that Platform.init reads. The result array always holds a String at index 0 and a
 * Boolean at index 1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;

final class AdvertisingIdTask extends AsyncTask<Void, Void, Object[]>
{
	@Override
	protected final Object[] doInBackground(Void[] params) {
		return fetchAdvertisingInfo();
	}

	@Override
	protected final void onPostExecute(Object[] result) {
		// Clearing the started flag first lets a later fetchAdvertisingId call begin a fresh
		// lookup.
		Platform.clearAdFetchStarted();
		Platform.advertisingId = (String) result[0];
		Platform.limitAdTracking = (Boolean) result[1];

		SharedPreferences.Editor editor = Platform.appContext.getSharedPreferences("platform_pref_store", Context.MODE_PRIVATE).edit();
		editor.putString("advertising_id", Platform.getAdvertisingId());
		editor.putBoolean("limit_ad_tracking", Platform.isLimitAdTracking());
		editor.apply();
	}

	// Falls back to the Android ID and no tracking limit when the advertising info is unavailable.
	private static Object[] fetchAdvertisingInfo() {
		// These defaults cover both a skipped lookup and a caught failure, so onPostExecute never
		// sees an empty array.
		Object[] result = {Platform.androidId, Boolean.FALSE};
		if (mu.a(Platform.appContext) == 0) {
			try {
				mn info = mm.a(Platform.appContext);
				result[0] = info.a;
				result[1] = info.b;
			} catch (IOException | mt | ms | SecurityException e) {}
		}
		return result;
	}
}
