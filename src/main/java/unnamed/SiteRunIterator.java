/*
 * One run over the configured sites. Each instance opens its own iterator over config.sites, so
 * every run visits the full list in order. nextSite advances, records the current site and resets
 * consumed to false. The SiteResult entries collected in runs, plus any errors and warnings, form
 * the JSON that AllDoneState posts for this run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SiteRunIterator implements Iterator {
   SiteEntry currentSite;
   boolean consumed;
   final ArrayList runs;
   private final BenchmarkConfig config;
   private final Iterator siteIterator;
   private final ArrayList errors;
   private final ArrayList warnings;

   /**
    * Only forwards to nextSite. Past the last site, the underlying list iterator throws
    * NoSuchElementException.
    */
   public final Object next() {
      return this.nextSite();
   }

   SiteRunIterator(BenchmarkConfig config) {
      this.config = config;
      this.errors = new ArrayList();
      this.runs = new ArrayList();
      this.siteIterator = this.config.sites.iterator();
      this.warnings = new ArrayList();
   }

   public final boolean hasNext() {
      return this.siteIterator.hasNext();
   }

   public final SiteEntry nextSite() {
      this.currentSite = (SiteEntry)this.siteIterator.next();
      this.consumed = false;
      return this.currentSite;
   }

   public final void remove() {
      throw new UnsupportedOperationException();
   }

   public final JSONObject toJson() throws JSONException {
      JSONObject object = new JSONObject();
      JSONArray jsonSites = new JSONArray();
      Iterator runIterator = this.runs.iterator();

      while(runIterator.hasNext()) {
         SiteResult result = (SiteResult)runIterator.next();
         jsonSites.put(result.toJson());
      }

      object.put("sites", jsonSites);
      Iterator messageIterator;
      // "errors" and "warnings" are written only when their lists have entries, so a run without
      // messages carries only "sites".
      if(!this.errors.isEmpty()) {
         JSONArray errorArray = new JSONArray();
         messageIterator = this.errors.iterator();

         while(messageIterator.hasNext()) {
            String error = (String)messageIterator.next();
            errorArray.put(error);
         }

         object.put("errors", errorArray);
      }

      if(!this.warnings.isEmpty()) {
         JSONArray errorArray = new JSONArray();
         messageIterator = this.warnings.iterator();

         while(messageIterator.hasNext()) {
            String warning = (String)messageIterator.next();
            errorArray.put(warning);
         }

         object.put("warnings", errorArray);
      }

      return object;
   }
}
