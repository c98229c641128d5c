package unnamed;

import com.opera.android.browser.Referrer;

/**
 * Decides for the tabs of a TabContainer which navigations the browser handles itself instead of
 * the page (for example URLs that open another app).
 */
public interface NavigationPolicy {
    /**
     * True when the tab must not load url: the navigation has been handled here.
     */
    boolean shouldIgnoreNavigation(String url, Referrer referrer, boolean isMainFrameRedirect,
            int initiator);
}
