/*
 * Switches a browser fragment between showing a tab container and showing a page view as the
 * active tab changes, and keeps the selected tab control and the scroll button's enabled state in
 * step. The constructor registers a FragmentStateListener, which calls onNavigationChanged. That
 * method compares the new TabState with the applied one in state, then either swaps views at once
 * and calls setState, or keeps a DelayedAction in transition to finish later. A different new
 * target cancels any pending transition.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.opera.android.browser.BrowserFragment;

public final class ScrollButtonController {
	
	final BrowserFragment fragment;
	/**
	 * This starts as a TabState built from null rather than as null, so its fields can be read on
	 * the very first call.
	 */
	TabState state; // last known navigation state
	DelayedAction transition;
	
	public ScrollButtonController(BrowserFragment fragment) {
		super();
		
		// init fields
		this.state = new TabState(null);
		this.fragment = fragment;
		
		// create the listener & register it
		fragment.tabGroup.addObserver(new FragmentStateListener(this));
	}
	
	public final void onNavigationChanged(TabController2 tab, boolean animate) {
		
		// wrap the tab
		TabState target = new TabState(tab);
		
		// The selected tab control is enabled only for DEFAULT_KIND targets, and this runs even
		// when the method returns early below.
		if(target.type == PageKind.DEFAULT_KIND)
			fragment.tabsController.tabObserver.controlsHost.getSelectedTab().enable();
		else fragment.tabsController.tabObserver.controlsHost.getSelectedTab().disable();
		
		if(transition != null) {
			TabState pending = transition.state;
			// A call that repeats the pending target leaves the pending transition running instead
			// of restarting it.
			if(pending.type == target.type && pending.tabContainer == target.tabContainer
					&& pending.session == target.session)
				return;
			
			// a different target cancels the pending transition
			transition.cancel(true);
			transition = null;
		}
		
		// if the view type is the same we only have to update the state
		if(state.type == target.type) {
			// swap the page views when the session changed
			if(target.type == PageKind.WITH_PAGE && target.session != state.session) {
				hideView(state.session);
				showView(target.session);
			}
			setState(target);
			return;
		}
		// On this delayed path from a page, the render view is shown now, but the container stays
		// invisible until ShowTransition fires and calls activateTarget. The state field is not
		// updated here.
		if(!animate && state.type == PageKind.WITH_PAGE && target.type!=PageKind.NO_TAB) {
			showTarget(target.tabContainer);
			target.tabContainer.setVisibility(View.INVISIBLE);
			transition = new ShowTransition(this, target, target);
 		}
		else if(!animate && target.type == PageKind.WITH_PAGE && state.type!=PageKind.NO_TAB) {
			showView(target.session);
			state.tabContainer.setVisibility(View.GONE);
			
			ViewTreeObserver observer = target.session.getView().getViewTreeObserver();			
			// The page view is shown and the old container hidden at once. No setState call
			// follows on this path, unlike the direct path below.
			transition = new PreDrawAction(this, target, observer, target);
		}
		else {
			// hide & show directly without a transition
			if(state.session != null) hideView(state.session);
			else if(state.tabContainer != null) {
				hideTarget(state.tabContainer);
				state.tabContainer.setVisibility(View.GONE);
			}
			if(target.session != null) showView(target.session);
			else if(target.tabContainer != null) {
				showTarget(target.tabContainer);
				activateTarget(target.tabContainer);
			}
			
			setState(target);
		}
	}
	
	final void setState(TabState target) {
		int previous = state.type;
		state = target;
		// The event carries both the old and the new kind. Only when leaving NO_TAB is the
		// fragment also asked to switch to its current tab with the new kind.
		EventBus.post(new TabSwitchEvent(previous, state.type));
		
		// coming from no tab?
		if(previous == PageKind.NO_TAB)
			fragment.switchToTabWithTimeout(fragment.tabGroup.currentTab, target.type);
	}
	
	final private void showView(NavigationState state) {
		View view = state.getView();
		view.setVisibility(View.VISIBLE);
		
		// The scroll button is disabled whenever a page view is shown, and activateTarget
		// re-enables it when a container becomes visible.
		if(fragment.scrollButton != null)
			fragment.scrollButton.setButtonEnabled(false);
		
	}
	
	static void hideView(NavigationState state) {
		View view = state.getView();
		view.setVisibility(View.GONE);
	}
	
	static private void showTarget(TabContainer container) {
		if(container.window != null)
			container.window.showTab();
		container.view.renderView.setVisibility(View.VISIBLE);
	}
	
	final void activateTarget(TabContainer container) {
		container.setVisibility(View.VISIBLE);
		
		if(fragment.scrollButton != null)
			fragment.scrollButton.setButtonEnabled(true);
	}
	
	static void hideTarget(TabContainer container) {
		if(container.window != null)
			container.window.hideTab();
		container.view.renderView.setVisibility(View.GONE);
	}

}
