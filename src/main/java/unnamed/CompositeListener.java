/*
 * Fans tab events out to any number of TabListener objects. It is itself a TabListener, and each
 * callback walks the listeners list and forwards the same controller and argument to every entry
 * in the list's iteration order. An exception from one listener stops delivery to the ones after
 * it. With an empty list, every callback does nothing.
 */
package unnamed;

public final class CompositeListener implements TabListener {
	
	/**
	 * The field is public and final, so callers add and remove listeners on it directly, while the
	 * list reference never changes after construction.
	 */
	public final ObserverList listeners;
	
	public CompositeListener() {
		super();
		
		// create listeners
		listeners = new ObserverList();
	}
	
	@Override
	public final void onSecurityLevelChanged(TabController2 ctrl, int i) {
		// The cast lets the for-each loop treat the ObserverList's elements as TabListener; every
		// callback below repeats this same loop.
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onSecurityLevelChanged(ctrl, i);
	}
	
	@Override
	public final void onProgressChanged(TabController2 ctrl, int progress) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onProgressChanged(ctrl, progress);
	}
	
	@Override
	public final void onUrlChanged(TabController2 ctrl, String s) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onUrlChanged(ctrl, s);
	}
	
	@Override
	public final void onActivated(TabController2 tabctrl) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onActivated(tabctrl);
	}
	
	@Override
	public final void onStateChanged(TabController2 tabctrl) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onStateChanged(tabctrl);
	}
	
	@Override
	public final void onNavigated(TabController2 ctrl, boolean navigation) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onNavigated(ctrl, navigation);
	}
	
	@Override
	public final void onLoadingChanged(TabController2 ctrl, boolean loading) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onLoadingChanged(ctrl, loading);
	}
	
	@Override
	public final void onOverlayChanged(TabController2 ctrlOut, boolean overlay) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onOverlayChanged(ctrlOut, overlay);
	}
	
	@Override
	public final void onResultReady(TabController2 tabctrl, NavigationResult res) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onResultReady(tabctrl, res);
	}
	
	@Override
	public final void onDisplayModeChanged(TabController2 tabctrl, int displayMode) {
		for(TabListener l: (Iterable<TabListener>) listeners)
			l.onDisplayModeChanged(tabctrl, displayMode);
	}

}
