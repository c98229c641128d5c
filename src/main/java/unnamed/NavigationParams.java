/*
 * Immutable snapshot of how to open a url, copied field by field from a NavigationParamsBuilder
 * whose load posts it on the event bus. The static factories start builders. The two query methods
 * take the current tab and decide the open mode's flag and whether a new tab is needed.
 */
package unnamed;

import com.opera.android.browser.Referrer;

public class NavigationParams {
    public final String url;
    public final boolean foreground;
    public final TabOpenMode activation;
    public final int tabPlacement;
    public final int position;
    public final TabOpenSource source;
    public final Referrer referrer;
    public final int flags;

    public static NavigationParamsBuilder forUrl(String url) {
        NavigationParamsBuilder builder = new NavigationParamsBuilder();
        builder.url = url;
        return builder;
    }

    public static NavigationParamsBuilder newBuilder() {
        return new NavigationParamsBuilder();
    }

    public static NavigationParamsBuilder forBookmark(String url) {
        NavigationParamsBuilder builder = forUrl(url);
        builder.source = TabOpenSource.Bookmark;
        return builder;
    }
    
    public NavigationParams(NavigationParamsBuilder builder) {
        url = builder.url;
        foreground = builder.foreground;
        activation = builder.activation;
        tabPlacement = builder.tabPlacement;
        position = builder.position;
        source = builder.source;
        referrer = builder.referrer;
        flags = builder.flags;
    }

    public final boolean shouldActivate(TabController2 tab) {
        // For SAME_AS_LAST_ACTIVE the result follows the given tab's privateMode, or is false when
        // tab is null. Otherwise the mode's own flag decides, which is true only for PRIVATE.
        return activation == TabOpenMode.SAME_AS_LAST_ACTIVE ? (tab != null ? tab.privateMode : false) : activation.activates;
    }
    
    public final boolean shouldOpenNewTab(TabController2 tab) {
        // Placement values other than the three named ones act like CURRENT_TAB: a new tab opens
        // only when there is no tab.
        if (tabPlacement == NewTabSource.CURRENT_TAB) {
            return tab == null;
        } else if (tabPlacement == NewTabSource.NEW_TAB) {
            return true;
        } else if (tabPlacement == NewTabSource.NEW_TAB_IF_NAVIGATED) {
            // A tab is reused only when it is as private as the navigation asks.
            if (tab == null || tab.webView == null || shouldActivate(tab) != tab.privateMode) {
                return true;
            } else {
                TabStack history = tab.getHistory();
                // A tab is reused while its history holds at most one entry. A null history also
                // counts as not navigated, so that tab is reused too.
                return history != null && history.size() > 1;
            }
        } else {
            return tab == null;
        }
    }

}
