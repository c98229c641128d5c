/*
 * Gives an empty body to each TabListener callback: activation, security level, URL, navigation
 * result, navigation, state, loading, progress, overlay and display mode. It holds no state and
 * needs no call order, so a subclass can override any subset.
 */
package unnamed;

/**
 * A TabListener that hears nothing: subclasses override only the callbacks they need.
 */
public class TabEventCallback implements TabListener {
	@Override
	public void onActivated(TabController2 tab) {
	}

	@Override
	public void onSecurityLevelChanged(TabController2 tab, int level) {
	}

	@Override
	public void onUrlChanged(TabController2 tab, String url) {
	}

	@Override
	public void onResultReady(TabController2 tab, NavigationResult result) {
	}

	@Override
	public void onNavigated(TabController2 tab, boolean flag) {
	}

	@Override
	public void onStateChanged(TabController2 tab) {
	}

	@Override
	public void onLoadingChanged(TabController2 tab, boolean loading) {
	}

	@Override
	public void onProgressChanged(TabController2 tab, int progress) {
	}

	@Override
	public void onOverlayChanged(TabController2 tab, boolean focus) {
	}

	/**
	 * The last callback; a subclass must override each event it handles, since none here does
	 * anything.
	 */
	@Override
	public void onDisplayModeChanged(TabController2 tab, int mode) {
	}
}
