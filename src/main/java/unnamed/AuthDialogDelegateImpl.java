package unnamed;

import android.view.View;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.op.AuthenticationDialog;
import com.opera.android.op.AuthenticationDialogDelegate;
import com.opera.android.op.NativeChromiumTab;
import com.opera.android.op.URLRequest;

final class AuthDialogDelegateImpl extends AuthenticationDialogDelegate {
	private final HttpAuthDialog credentials;
	final ResourceDelegate owner;

	public AuthDialogDelegateImpl(ResourceDelegate owner, URLRequest request, AuthenticationDialog dialog, HttpAuthDialog authDialog) {
		super(request, dialog);
		this.owner = owner;
		this.credentials = authDialog;
	}

	@Override
	public final void SetOwner(NativeChromiumTab tab) {
		this.owner.tab = tab;
	}

	@Override
	public final void OnShow() {
		// Without an owning tab, the checkbox setup is skipped but the show event is still posted.
		// The dialog is queued for its owning tab, and shows while that tab is current.
		DualHolder holder = new DualHolder(this.credentials);
		if (this.owner.tab != null) {
			holder.secondary = ((ChromiumTabImpl) this.owner.tab).view.bridge.getTab();
			HttpAuthDialog dialog = this.credentials;
			boolean isPrivate = this.owner.tab.isPrivateTab();
			// In a private tab the remember box is unchecked and hidden.
			dialog.hideRemember = isPrivate;
			// The view is adjusted only once the dialog has been built.
			if (dialog.dialog != null) {
				CheckBox checkBox = (CheckBox) dialog.dialog.findViewById(R.id.user_checkbox);
				if (isPrivate) {
					checkBox.setChecked(false);
					checkBox.setVisibility(View.GONE);
				} else {
					checkBox.setVisibility(View.VISIBLE);
				}
			}
		}
		EventBus.post(holder);
	}

	@Override
	public final void OnCancelled() {
		// Clears the tab's pending request before the cancel event is posted.
		if (this.owner.tab != null) {
			this.owner.tab.clearAuthenticationDialogRequest();
		}
		EventBus.post(new AuthDialogCancelledEvent(this.credentials));
	}
}
