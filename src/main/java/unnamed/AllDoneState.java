/*
 * Final benchmark state, entered from NextSiteState once the last run is done. On entry it
 * serializes every collected run into one JSON object keyed by the configuration id. It posts that
 * text to each configured save URL and then stops testing, passing on the configuration's exit
 * flag. A JSON failure switches to ErrorState instead, which takes over the same context. Messages
 * are not handled here.
 */
package unnamed;

import android.os.Message;

import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AllDoneState extends BenchmarkState {
   final BenchmarkThread thread2;

   private AllDoneState(BenchmarkThread thread2) {
      super(thread2, (byte)0);
      this.thread2 = thread2;
   }

   public final void onEnter(TestContext ctx) {
      super.onEnter(ctx);

      try {
         JSONArray runsArray = new JSONArray();
         Iterator runIterator = this.data.results.iterator();

         while(runIterator.hasNext()) {
            SiteRunIterator run = (SiteRunIterator)runIterator.next();
            runsArray.put(run.toJson());
         }

         JSONObject object = new JSONObject();
         object.put("id", this.data.site.id);
         object.put("runs", runsArray);
         String json = object.toString();
         Iterator urlIterator = this.data.site.saveTo.iterator();

         while(urlIterator.hasNext()) {
            URL url = (URL)urlIterator.next();
            AndroidUtils.postResults(json, url, 30);
         }

         // Reached only after postResults has been called once for every save URL, in list order.
         this.thread2.config.stopTesting(this.data.site.exit);
      } catch (JSONException e) {
         this.thread.setState(new ErrorState(this.thread2, "Failed to create JSON results: " + e.getMessage()));
      }

   }

   public final boolean handleMessage(Message msg) {
      return false;
   }

   public final String toString() {
      return "AllDoneState";
   }

   AllDoneState(BenchmarkThread thread, byte unused) {
      this(thread);
   }
}
