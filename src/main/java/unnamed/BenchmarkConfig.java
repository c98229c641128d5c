/*
 * Parses a JSON benchmark definition into the fields read by the run states: the id, the sites,
 * the save URLs, and the options for cache clearing, repeat count, timeout, exit and progress
 * posting. The constructor reads one JSON value and parses it in a single pass. Any invalid or
 * missing required value surfaces as an exception, so a half-filled object never leaves the
 * constructor. Optional keys that are absent keep the defaults set at declaration.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class BenchmarkConfig {
   String id;
   ArrayList sites;
   ArrayList saveTo;
   CacheClearMode cacheClear = CacheClearMode.RUN;
   boolean exit = false;
   boolean offRoad = false;
   URL postProgressUrl = null;
   int repeat = 3;
   int siteTimeout = 300;

   public BenchmarkConfig(String json) throws JSONException {
      // A top-level value that is not an object fails this cast with ClassCastException rather
      // than JSONException; BenchmarkThread.fetchConfig catches both.
      JSONObject object = (JSONObject)(new JSONTokener(json)).nextValue();
      this.parse(object);
   }

   private void parse(JSONObject object) throws JSONException {
      this.exit = object.optBoolean("exit", this.exit);
      this.id = object.getString("id");
      // "id" is required: getString throws when it is absent, and an empty string is rejected
      // here.
      if(this.id.length() <= 0) {
         throw new JSONException("Invalid ID!");
      } else {
         String cacheClearString = object.optString("cacheclear");
         // An absent or empty "cacheclear" keeps RUN; matching ignores case, so "site" selects
         // SITE and anything unknown reports the accepted names.
         if(cacheClearString.length() > 0) {
            try {
               this.cacheClear = CacheClearMode.parse(cacheClearString);
            } catch (IllegalArgumentException e) {
               throw new JSONException("Accepted values for \"cacheclear\" are " + Arrays.toString(CacheClearMode.values()));
            }
         }

         this.offRoad = object.optBoolean("offroad", this.offRoad);
         String postProgressString = object.optString("postprogressto");
         if(postProgressString.length() > 0) {
            try {
               this.postProgressUrl = new URL(postProgressString);
               // Only http and https are accepted. This JSONException is not caught by the
               // MalformedURLException handler below, so it leaves parse directly.
               if(!this.postProgressUrl.getProtocol().equals("http") && !this.postProgressUrl.getProtocol().equals("https")) {
                  throw new JSONException("postprogressto protocol must be http[s]");
               }
            } catch (MalformedURLException e) {
               throw new JSONException(e.getMessage());
            }
         }

         this.repeat = object.optInt("repeat", this.repeat);
         if(this.repeat <= 0) {
            throw new JSONException("Repeat at least once!");
         } else {
            this.siteTimeout = object.optInt("sitetimeout", this.siteTimeout);
            // Each site URL is parsed from the prefix joined to its "url" string, so the two
            // together must form a full URL. A missing "id" defaults to the unprefixed string.
            String prefix = object.optString("siteprefix", "");
            JSONArray sitesArray = object.getJSONArray("sites");
            this.sites = new ArrayList(sitesArray.length());

            for(int i = 0; i < sitesArray.length(); ++i) {
               JSONObject site = sitesArray.getJSONObject(i);
               String url = site.getString("url");
               String id = site.optString("id", url);

               try {
                  this.sites.add(new SiteEntry(id, new URL(prefix + url)));
               } catch (MalformedURLException e) {
                  throw new JSONException(e.getMessage());
               }
            }

            // "saveto" is required like "sites". An empty array is accepted, and results are then
            // posted nowhere.
            JSONArray saveToArray = object.getJSONArray("saveto");
            this.saveTo = new ArrayList(saveToArray.length());

            for(int i = 0; i < saveToArray.length(); ++i) {
               try {
                  this.saveTo.add(AndroidUtils.toUrl(saveToArray.getString(i)));
               } catch (MalformedURLException e) {
                  throw new JSONException(e.getMessage());
               }
            }

         }
      }
   }
}
