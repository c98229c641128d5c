/*
 * Hands URLs off as foreground requests built and dispatched through AndroidUtils.
 */
package unnamed;

import com.opera.android.browser.Referrer;

public final class WebappNavigationDelegate extends BaseNavigationDelegate {
    @Override
    public final boolean handleUrl(String url) {
        NewTabIntentSetter request = AndroidUtils.createRequest(url);
        request.foreground = true;
        AndroidUtils.dispatch(request);
        // Always true, since every URL becomes a request.
        return true;
    }

    @Override
    public final boolean shouldIgnoreNavigation(String url, Referrer referrer, boolean shouldNavigateResult, int identifier) {
        boolean handled = true;
        // A true verdict from the base class stands. Otherwise a navigation is redirected to a
        // request and reported handled only when shouldNavigateResult is true, the host differs
        // from the referrer's, and the low 8 bits of identifier are zero; identifier 256 passes
        // (256 & 255 is 0), but 257 does not.
        if (!super.shouldIgnoreNavigation(url, referrer, shouldNavigateResult, identifier)) {
            boolean isCrossSite = !UrlUtils.getHost2(url).equals(UrlUtils.getHost2(referrer.url));
            boolean isNotHidden = (identifier & 255) == 0;
            if (!shouldNavigateResult || !isCrossSite || !isNotHidden) {
                handled = false;
            } else {
                NewTabIntentSetter request = AndroidUtils.createRequest(url);
                request.foreground = true;
                AndroidUtils.dispatch(request);
            }
        }
        return handled;
    }
}
