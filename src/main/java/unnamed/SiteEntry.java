/*
 * A site's id and URL. equals compares both, while hashCode uses only the id, so equal entries
 * still land in the same bucket; toString gives the URL.
 */
package unnamed;

import java.net.URL;

public final class SiteEntry {
   final String id;
   final URL url;

   SiteEntry(String id, URL url) {
      this.id = id;
      this.url = url;
   }

   public final boolean equals(Object object) {
      return object instanceof SiteEntry && this.id.equals(((SiteEntry)object).id) && this.url.equals(((SiteEntry)object).url);
   }

   public final int hashCode() {
      return this.id.hashCode();
   }

   public final String toString() {
      return this.url.toString();
   }
}
