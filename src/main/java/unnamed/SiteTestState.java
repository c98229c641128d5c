/*
 * Benchmark state that loads one site in the prepared tab and records its timings. It arms a
 * timeout, tracks load start and end from messages 3 and 4, and after each end waits 2 s to check
 * that no new load began, then reads page timing through a script. A timeout, a script result, or
 * an unsupported script each finishes the site: the result is added to the run, optionally posted
 * to a progress URL, and the thread moves to NextSiteState.
 */
package unnamed;

import android.os.Message;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class SiteTestState extends BenchmarkState {

	@Override
	public void onEnter(TestContext ctx) {
		super.onEnter(ctx);

		loadEndTime = loadStartTime = 0L;
		siteResult = new SiteResult(data.tester);
		// The timeout, message 5 carrying the tab, fires after siteTimeout seconds, and takeData
		// cancels it.
		thread.handler.sendMessageDelayed(thread.handler.obtainMessage(5, data.tab), data.site.siteTimeout * 1000);

		runner.config.handler.post(new OpenUrlRunnable2(runner.config, data.tab, data.tester.url));
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean done = false;
		switch(msg.what) {
			case 3:
				if(msg.obj != data.tab)
					return false;

				// Every start overwrites loadStartTime, but only the first one since entry is
				// stored as loadbegin.
				boolean first = loadStartTime == 0L;
				loadStartTime = BenchmarkThread.packInts(msg.arg1, msg.arg2);
				if(first)
					siteResult.results.put("loadbegin", loadStartTime);
				break;
			case 4:
				if(msg.obj != data.tab)
					return false;

				loadEndTime = BenchmarkThread.packInts(msg.arg1, msg.arg2);
				// Schedules a check 2 s later, tagged with the current loadStartTime. Case 6 acts
				// on it only if no later start has replaced that value.
				thread.handler.sendMessageDelayed(thread.obtainStateMessage(loadStartTime, data.tab), 2000L);
				break;
			case 5:
				if(msg.obj != data.tab)
					return false;

				siteResult.results.put("timeout", System.currentTimeMillis());
				runner.config.handler.post(new FinishPageRunnable(runner.config, data.tab));
				done = true;
				break;
			case 6:
				if(msg.obj != data.tab)
					return false;
				else if(BenchmarkThread.packInts(msg.arg1, msg.arg2) != loadStartTime)
					break;

				siteResult.results.put("loadend", loadEndTime);
				try {
					SiteTestCallback cb = new SiteTestCallback(this);
					data.tab.getBackend().loadUrlWithCallback("(function() { return {  \'domContentLoadedEvent\':   window.performance.timing.domContentLoadedEventStart -   window.performance.timing.navigationStart,  \'onLoadEvent\':   window.performance.timing.loadEventStart -   window.performance.timing.navigationStart };})();", cb);
				} catch (UnsupportedOperationException unsupported) {
					done = true;
				}
				break;
			case 9:
				done = true;
				break;
			default:
				return false;
		}

		if(done) {
			SiteRunIterator runIterator = data.result;
			SiteResult ret = siteResult;
			// Each site takes exactly one result, so having no current site, or one with a result
			// already stored, throws.
			if(runIterator.currentSite == null)
				throw new IllegalStateException();

			if(runIterator.consumed)
				throw new IllegalArgumentException("Result already exists for current site!");

			runIterator.runs.add(ret);
			runIterator.consumed = true;

			if(data.site.postProgressUrl != null)
				submitResult(data.site.postProgressUrl);
			

			thread.setState(new NextSiteState(runner, (byte) 0));
		}

		return true;
	}

	@Override
	public TestContext takeData() {
		// Only this tab's timeout is removed, and other queued messages stay.
		thread.handler.removeMessages(5, data.tab);
		return super.takeData();
	}

	@Override
	public String toString() {
		return data == null || data.tester == null ? "SiteTestState" : "SiteTestState (url=" + data.tester.url + ")";
	}

	private boolean submitResult(URL url) {
		boolean ret = false;
		// Any JSON error skips the post and returns false.
		try {
			JSONObject e = new JSONObject();
			e.put("id", data.site.id);
			e.put("sitenr", data.siteIndex);
			// The total is repeat times site count, so 3 repeats of 4 sites give 12.
			e.put("totalsitecount", data.site.repeat * data.site.sites.size());
			e.put("siteresult", siteResult.toJson());
			ret = AndroidUtils.postJson(e.toString(), url, 10);
		} catch (JSONException ignored) {
		}
		return ret;
	}

	SiteResult siteResult;

	private long loadStartTime;

	private long loadEndTime;

	final BenchmarkThread runner;

	private SiteTestState(BenchmarkThread s) {
		super(s, (byte) 0);
		this.runner = s;
	}

	SiteTestState(BenchmarkThread s, byte unused) {
		this(s);
	}
}
