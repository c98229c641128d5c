/*
 * Observer callbacks that TabController2 fires through its ObserverList for activation, URL,
 * navigation, state, loading, progress, security level, overlay and display-mode changes.
 */
package unnamed;

public interface TabListener {
	void onActivated(TabController2 tab);

	void onSecurityLevelChanged(TabController2 tab, int level);

	void onUrlChanged(TabController2 tab, String url);

	void onResultReady(TabController2 tab, NavigationResult result);

	void onNavigated(TabController2 tab, boolean flag);

	void onStateChanged(TabController2 tab);

	void onLoadingChanged(TabController2 tab, boolean loading);

	void onProgressChanged(TabController2 tab, int progress);

	void onOverlayChanged(TabController2 tab, boolean focus);

	void onDisplayModeChanged(TabController2 tab, int mode);
}
