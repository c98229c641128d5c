/*
 * When a tab's page opens new web contents, builds a tab for them in the same container with the
 * opener's privacy, then attaches it to the opener's controller as a link-opened tab. The opener
 * must belong to this container, or findTab returns null.
 */
package unnamed;

import org.chromium.content_public.browser.WebContents;

final class WebContentsDelegate extends TabObserver {
    final TabContainer outer;

	WebContentsDelegate(TabContainer outer) {
		this.outer = outer;
    }
    
    @Override
    public final void onWebContentsCreated(ChromiumTabImpl opener, WebContents contents) {
        ChromiumTabDelegate delegate = outer.createTab(opener.isPrivateTab(), contents);
        outer.findTab(opener).getTabController().attachTab(delegate, TabOpenSource.Link);
    }
}
