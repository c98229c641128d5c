/*
 * Passes the choice to the wrapped callback first, then sets the view's current dialog to null.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;

public final class ProgressForwarder implements ChoiceCallback {
	final ChromiumTabView view;
	final ChoiceCallback delegate;

	ProgressForwarder(ChromiumTabView chromiumTabView, ChoiceCallback callback) {
		this.view = chromiumTabView;
		this.delegate = callback;
	}

	@Override
	public final void onChoice(int progress) {
		delegate.onChoice(progress);
		ChromiumTabView.setDialog(view, (Dialog2) null);
	}
}
