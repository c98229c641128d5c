/*
 * Terminal state for failures. On entry it logs the error. When a configuration is present, it
 * posts a JSON object with the configuration id and the single error to each save URL, then stops
 * testing with the configuration's exit flag. Without a configuration it stops with false. It
 * handles no messages.
 */
package unnamed;

import android.os.Message;

import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ErrorState extends BenchmarkState {
   final BenchmarkThread thread3;
   private final String error;

   public ErrorState(BenchmarkThread thread3, String error) {
      super(thread3, (byte)0);
      this.thread3 = thread3;
      this.error = error;
   }

   public final void onEnter(TestContext data) {
      super.onEnter(data);
      AndroidUtils.logErrorTag("UrlPlayer", "Internal error: " + this.error);
      if(this.data != null && this.data.site != null) {
         try {
            JSONObject object = new JSONObject();
            // An empty id is replaced by "bad_id", so the posted object always carries an id.
            if(this.data.site.id.length() > 0) {
               object.put("id", this.data.site.id);
            } else {
               object.put("id", "bad_id");
            }

            JSONArray errorArray = new JSONArray();
            errorArray.put(this.error);
            object.put("errors", errorArray);
            String json = object.toString();
            Iterator urlIterator = this.data.site.saveTo.iterator();

            while(urlIterator.hasNext()) {
               URL url = (URL)urlIterator.next();
               AndroidUtils.postResults(json, url, 30);
            }
         } catch (JSONException e) {
            // Here a JSON failure becomes an unchecked exception; AllDoneState instead switches to
            // ErrorState.
            throw new RuntimeException("Unexpected JSON error", e);
         }

         this.thread3.config.stopTesting(this.data.site.exit);
      } else {
         this.thread3.config.stopTesting(false);
      }

   }

   public final boolean handleMessage(Message msg) {
      return false;
   }

   public final String toString() {
      return "ErrorState";
   }
}
