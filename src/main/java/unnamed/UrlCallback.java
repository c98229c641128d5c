/*
 * Turns a url from a tab into a dispatched web-search request. searchInNewTab copies the
 * container's private mode, so it is true only for private containers.
 */
package unnamed;

final class UrlCallback implements UrlCallback2 {
    final TabContainer outer;

    UrlCallback(TabContainer outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onUrl(String url) {
        WebSearchIntentHandler s = AndroidUtils.createTracker(url);
        s.searchInNewTab = outer.privateMode;
        AndroidUtils.dispatch(s);
    }
}
