package unnamed;

import com.opera.android.browser.Referrer;

import org.chromium.content_public.browser.WebContents;

/**
 * Tab operations. ChromiumTabDelegate instances are passed as this type to
 * TabController.attachTab.
 */
public interface BrowserTabInterface {
    void onTabCreated();

    void attachTabController(TabController tabController);

	TabController getTabController();

	void restoreWebView(PageController controller, int zoom);

	void postOnUi(Runnable runnable);

	void loadUrlWithCallback(String url, LoadCallback callback);

	void loadUrlWithReferrer(String url, Referrer referrer,
			TabOpenSource tabOpenSource);

	void setIncognito(boolean incognito);

	/**
	 * Answers for the given URL, not the tab's current one.
	 */
	boolean isUrlSafe(String url);

	TabContainer getTabContainer();

	void setTitle(String type);

	void reload();

	WebContents getWebContents();

	boolean isRestoredTab();

	TabStack getHistory();

	boolean canGoBack();

	boolean canGoForward();

	void stop();

	void back();

    boolean isPrivate();

	void forward();

	void reloadBypassCache();

	void clearHistory();

	void toggleFullscreen();

	void pause();

	void resume();

	void destroy();

	void showDownloads();

	void showSettings();
	
	boolean hasPendingNavigation();

	void setProgress(int progress);

    void setHistory(TabStack history);
}
