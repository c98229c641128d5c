/*
 * Opens links in a new tab next to the current one and saves a page for the tab it was built with.
 */
package unnamed;

import com.opera.android.browser.Referrer;
import com.opera.android.op.GURL;
import com.opera.android.op.NativeSavePageHelper;
import com.opera.android.op.WebReferrerPolicy;

public class SavePageHelper {
    public ChromiumTabImpl tab;

    public SavePageHelper(ChromiumTabImpl tab) {
        this.tab = tab;
    }

    public final int getActiveTabPosition() {
        // Looks up the tab record for the container's window tab and returns its tab id, which
        // openLink uses as the new tab's placement.
        ChromiumTabImpl oldWindow = this.tab.tabFeatures.window;
        return ((TabController2) this.tab.tabFeatures.findTab(oldWindow)
                .listener).tabId;
    }

    public void openLink(String url, Referrer referrer) {
        // The tab-disposition setting picks foreground or background, and the new tab inherits the
        // current tab's private mode.
        boolean background = AppServices.getSettings().getTabDisposition()
 == TabVisibility.BACKGROUND;
        NewTabIntentSetter request = AndroidUtils.createRequest(url);
        request.referrer = referrer;
        request.origin = TabOpenSource.Link;
        request.placement = this.getActiveTabPosition();
        request.isPrivate = this.tab.isPrivateTab();
        request.foreground = !background;
        AndroidUtils.dispatch(request);
    }

    public final void savePage(String url, Referrer referrer) {
        CurrentEntryLookup entryLookup = this.tab.navigationController;
        // Without a referrer, an empty URL and the default policy are sent to the native save
        // call.
        String referrerUrl = "";
        WebReferrerPolicy policy = WebReferrerPolicy.WebReferrerPolicyDefault;
        if (referrer != null) {
            referrerUrl = referrer.url;
            policy = AndroidUtils.toWebReferrerPolicy(referrer.policy);
        }

        NativeSavePageHelper.SaveFrame(entryLookup.tab.contentView.b(), new GURL(url), new GURL(referrerUrl), policy);
    }
}
