package unnamed;

/**
 * Navigation policy of the main browser's tabs. A URL the web engine does not handle goes to the
 * app that handles it (BaseNavigationDelegate); everything else loads in the tab.
 */
public final class TabSessionProvider extends BaseNavigationDelegate {
    @Override
    public final boolean handleUrl(String url) {
        // A URL handed on from a tab opens in a new tab in front.
        AndroidUtils.dispatch(AndroidUtils.createRequest(url));
        return true;
    }
}
