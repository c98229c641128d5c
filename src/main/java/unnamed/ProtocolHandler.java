package unnamed;

import android.net.Uri;

/**
 * Makes the pages of one host of the browser's own URLs (operaui://startpage, operaui://discover,
 * ...). BrowserFragment keeps one per host, registered under the host name.
 */
public interface ProtocolHandler {
    /** A new page for uri. */
    NavigationState createView(Uri uri);
}
