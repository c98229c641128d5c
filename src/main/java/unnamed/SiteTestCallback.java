/*
 * Takes the page script's JSON result, stores its two timing values in the site result, and always
 * sends message 9 so that SiteTestState finishes the site.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class SiteTestCallback implements ScriptCallback {
    SiteTestCallback(SiteTestState r) {
		owner = r;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject e = new JSONObject(result);
			owner.siteResult.results.put("domcontentloadedevent", e.getLong("domContentLoadedEvent"));
			owner.siteResult.results.put("onloadevent", e.getLong("onLoadEvent"));
		} catch (JSONException ignored) {
			return;
		} finally {
			owner.thread.handler.sendMessage(owner.thread.handler.obtainMessage(9));
		}

	}

	final SiteTestState owner;
}
