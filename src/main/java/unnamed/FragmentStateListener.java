/*
 * Forwards each active-tab change to ScrollButtonController with the negated transition setting,
 * ignoring the previous tab.
 */
package unnamed;

final class FragmentStateListener extends TabManagerObserver {
	
	final ScrollButtonController controller;
	
	FragmentStateListener(ScrollButtonController controller) {
		super();
		this.controller = controller;
	}
	
	
	@Override
	public final void onActiveTabChanged(TabController2 oldlast, TabController2 tab) {
		controller.onNavigationChanged(tab, !AppServices.getSettings().isTransitionEnabled());
	}

}
