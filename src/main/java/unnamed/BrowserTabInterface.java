/*
 * Declares the backend operations of one browser tab: loading urls, history and navigation,
 * pausing and resuming, privacy and UI actions such as downloads and settings. A backend is paired
 * with a TabController through the setter and getter, and reports the TabContainer that built it.
 */
package unnamed;

import com.opera.android.browser.Referrer;

import org.chromium.content_public.browser.WebContents;

public interface BrowserTabInterface {
    /**
     * BrowserEventHandler calls this on every tab whenever a tab-update message arrives, not only
     * on a new tab.
     */
    void onTabCreated();

    void setTabController(TabController tabController);

	TabController getTabController();

	/**
	 * Asks for the tab's rendered page; mode is a ThreadConfig value.
	 */
	void showView(ResultCallback3 callback, int mode);

	void postOnUi(Runnable runnable);

	void loadUrlWithCallback(String url, ScriptCallback callback);

	void loadUrlWithReferrer(String url, Referrer referrer,
			TabOpenSource tabOpenSource);

	void setIncognito(boolean incognito);

	boolean canLoad(String url);

	TabContainer getTabContainer();

	void setTitle(String type);

	void stopRendering();

	WebContents getWebContents();

	boolean isNormalTab();

	TabStack getHistory();

	boolean canGoBack();

	boolean canGoForward();

	void stop();

	void goBack();

    boolean isPrivate();

	void release();

	void reloadBypassCache();

	void clearHistory();

	void toggleFullscreen();

	void pause();

	void resume();

	void onDestroy();

	void showDownloads();

	void showSettings();
	
	boolean hasPendingNavigation();

	void setProgress(int progress);

    void setHistory(TabStack history);
}
