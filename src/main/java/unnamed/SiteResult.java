package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-site measurements keyed by name, which toJson writes out next to the site id.
 */
public final class SiteResult {
   private final SiteEntry site;
   HashMap results;

   SiteResult(SiteEntry site) {
      this.site = site;
      this.results = new HashMap();
   }

   public final JSONObject toJson() throws JSONException {
      JSONObject obj = new JSONObject();
      obj.put("id", this.site.id);
      Iterator iter = this.results.keySet().iterator();

      while(iter.hasNext()) {
         String key = (String)iter.next();
         obj.put(key, this.results.get(key));
      }

      return obj;
   }

   public final String toString() {
      // Reports status from the "loadbegin", "loadend" and "timeout" values, which must be Long.
      // Example: loadbegin 1000 and loadend 1250 give "loaded in 250 ms". With neither loadend nor
      // timeout, the elapsed time is measured against the current clock.
      return !this.results.containsKey("loadbegin")?"not started":(this.results.containsKey("loadend")?"loaded in " + (((Long)this.results.get("loadend")).longValue() - ((Long)this.results.get("loadbegin")).longValue()) + " ms":(this.results.containsKey("timeout")?"timeout after " + (((Long)this.results.get("timeout")).longValue() - ((Long)this.results.get("loadbegin")).longValue()) + " ms":"running for " + (System.currentTimeMillis() - ((Long)this.results.get("loadbegin")).longValue()) + " ms"));
   }
}
