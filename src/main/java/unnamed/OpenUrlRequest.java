package unnamed;

import com.opera.android.browser.Referrer;

/**
 * A URL to open from the page's context menu, with where and how to open it.
 */
public final class OpenUrlRequest {
    public final String url;
    public Referrer referrer;
    public TabOpenSource source;
    /**
     * Tab position the new tab is placed next to.
     */
    public int origin = Integer.MIN_VALUE;
    public boolean newTab;
    public boolean foreground = true;

    public OpenUrlRequest(String url) {
        this.url = url;
    }
}
