/*
 * Int constants that classify a tab, with kindOf picking one: NO_TAB for null, DEFAULT_KIND for a
 * crash url even when a webView exists, WITH_PAGE when a webView exists, and DEFAULT_KIND
 * otherwise. values returns a copy so callers cannot change the shared array.
 */
package unnamed;

public final class PageKind {
    public static final int
            DEFAULT_KIND = 1,
            WITH_PAGE = 2,
            NO_TAB = 3;

    private static final int[] VALUES = {DEFAULT_KIND, WITH_PAGE, NO_TAB};

    public static int[] values() {
        return VALUES.clone();
    }

    public static int kindOf(TabController2 tab) {
        if (tab == null) {
            return NO_TAB;
        } else if (tab.displayUrl.equals("opera://crash") || tab.url.equals("opera://crash")) {
            return DEFAULT_KIND; // CRASH_PAGE
        } else if (tab.webView != null) {
            return WITH_PAGE;
        } else {
            return DEFAULT_KIND;
        }
    }
}
