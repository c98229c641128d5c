/*
 * Pairs a search URL with its template type and label. PATH templates also get a regex for
 * matching request paths.
 */
package unnamed;

import java.net.URL;
import java.util.regex.Pattern;

public final class SearchUrlTemplate {
  public final URL url;
  public final int type;
  public final String label;
  final Pattern pattern;

  SearchUrlTemplate(URL url, int type, String label) {
    this.url = url;
    this.type = type;
    this.label = label;

    // "%s" placeholders in the path match a single path segment
    if (type == SearchTemplateType.PATH) {
      // Example: the path /s/%s quotes to \Q/s/%s\E, and the replace yields \Q/s/\E([^/]*)\Q\E,
      // which matches /s/cats with group 1 as cats.
      pattern = Pattern.compile(
          "^" + Pattern.quote(url.getPath()).replace("%s", "\\E([^/]*)\\Q") + "$");
    } else {
      pattern = null;
    }
  }
}
