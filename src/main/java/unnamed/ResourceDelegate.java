/*
 * Constructing one registers it with the browser context. External-protocol URLs go to
 * AndroidUtils.handleIntentUrl, and each auth request gets a new AuthDialog whose delegate is
 * returned.
 */
package unnamed;

import com.opera.android.op.AuthenticationDialogDelegate;
import com.opera.android.op.NativeChromiumTab;
import com.opera.android.op.OperaBrowserContext;
import com.opera.android.op.OperaResourceDispatcherHostDelegate;
import com.opera.android.op.URLRequest;

public final class ResourceDelegate extends OperaResourceDispatcherHostDelegate {
	/**
	 * Set by the auth delegate's SetOwner and shared by every dialog this object creates.
	 */
	NativeChromiumTab tab;

	public ResourceDelegate() {
		OperaBrowserContext.OnResourceDispatcherHostDelegateCreated(this);
	}

	@Override
	public final boolean HandleExternalProtocol(String url) {
		return AndroidUtils.handleIntentUrl(url);
	}

	@Override
	public final AuthenticationDialogDelegate CreateAuthenticationDialog(String proxyhost, String realm,
			URLRequest request) {
		AuthDialog dialog = new AuthDialog(this, proxyhost, realm, request);

		return dialog.delegate;
	}
}
