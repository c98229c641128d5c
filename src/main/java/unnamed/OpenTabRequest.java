/*
 * Holds one tab-opening request as final fields, each set once by the constructor, with no logic
 * of its own.
 */
package unnamed;

import com.opera.android.browser.Referrer;

/**
 * Asks for a URL to be opened in a new tab.
 */
public final class OpenTabRequest {

    public final String url;
    public final TabAnchor placement;
    public final boolean background;
    public final boolean incognito;
    public final TabOpenSource origin;
    public final Referrer referrer;

    /**
     * Each argument is stored as given, with no checks, so a null url, placement, origin or
     * referrer stays null.
     */
    public OpenTabRequest(String url, TabAnchor placement, boolean background, boolean incognito, TabOpenSource origin, Referrer referrer) {
        this.url = url;
        this.placement = placement;
        this.background = background;
        this.incognito = incognito;
        this.origin = origin;
        this.referrer = referrer;
    }
}
