/*
 * Finishes a delayed switch to a tab container, whose render view is already shown. Construction
 * posts a TransitionEndTask to the current tab, and onFire then completes the switch.
 */
package unnamed;

import android.app.Activity;

final class ShowTransition extends DelayedAction {
	
	final ScrollButtonController controller;
	final TabState target;
	
	ShowTransition(ScrollButtonController _this, TabState targetNs, TabState targetMs) {
		super(_this, targetNs);
		controller = _this;
		target = targetMs;
		controller.fragment.tabGroup.currentTab.post(new TransitionEndTask(this));
	}
	
	@Override
	public final void cancel(boolean flag) {
		super.cancel(flag);
		// Only the tab container is hidden on a forced cancel; the page view the controller still
		// shows is left as it is.
		if(flag) ScrollButtonController.hideTarget(target.tabContainer);
	}
	
	@Override
	protected final void onFire() {
		// give focus
		Activity activity = controller.fragment.getActivity();
		if(!AppServices.hasFocusedView(activity.getWindow())) {
			state.tabContainer.view.requestFocus();
		}		
		
		controller.activateTarget(state.tabContainer);
		// This must read controller.state before setState replaces it, or the new state's session
		// would be hidden instead of the old one.
		ScrollButtonController.hideView(controller.state.session);
		controller.setState(state);
		controller.transition = null;
	}

}
