/*
 * Used by private-mode containers for context-menu links. It dispatches a foreground new-tab
 * request that carries the referrer and the helper's tab privacy.
 */
package unnamed;

import com.opera.android.browser.Referrer;

final class NewWindowCallback extends SavePageHelper {
    final TabContainer outer;

    NewWindowCallback(TabContainer outer, ChromiumTabHost model) {
        super(model);
        this.outer = outer;
    }
    
    @Override
    public final void openLink(String url, Referrer referrer) {
        NewTabIntentSetter r = AndroidUtils.createRequest(url);
        r.referrer = referrer;
        r.isPrivate = tab.isPrivateTab();
        r.foreground = true;
        AndroidUtils.dispatch(r);
    }
}
