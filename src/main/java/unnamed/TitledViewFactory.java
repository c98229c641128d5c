/*
 * Builds the parent choice dialog, sets its message from a string resource formatted with label,
 * and makes it the view's current dialog before returning it.
 */
package unnamed;

import android.content.Context;

import com.opera.android.browser.chromium.ChromiumTabView;

public final class TitledViewFactory extends ChoiceDialog {
	final String label;
	final ChromiumTabView view;

	TitledViewFactory(ChromiumTabView chromiumTabView, ChoiceCallback callback, String label) {
		super(callback);
		this.view = chromiumTabView;
		this.label = label;
	}

	@Override
	public final Dialog2 createDialog(Context context) {
		Dialog2 _dialog = super.createDialog(context);
		// The cast requires the parent's dialog to be a DialogBuilder.
		DialogBuilder dialog = (DialogBuilder) _dialog;
		String text = context.getString(2131362009, label);
		dialog.setMessage(text);
		ChromiumTabView.setDialog(this.view, dialog);

		return dialog;
	}
}
