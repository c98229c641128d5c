package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.opera.android.browser.Referrer;

/**
 * Navigation policy for the tabs of a TabContainer. A URL the web engine does not handle (a scheme
 * such as market: or tel:) goes to the app that handles it, and the tab ignores the navigation.
 * Subclasses ask this first and then decide the rest themselves.
 */
public abstract class BaseNavigationDelegate implements NavigationPolicy {

    /**
     * Opens url outside the tab that asked for it. True when it was taken.
     */
    public abstract boolean handleUrl(String url);

    @Override
    public boolean shouldIgnoreNavigation(String url, Referrer referrer, boolean isMainFrameRedirect,
            int initiator) {
        if (url == null || !UrlUtils.isUrlUnhandled(url, false)) {
            return false;
        }
        // No app for the URL leaves it to the tab, which shows the engine's error page.
        Context context = AppServices.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
