/*
 * Builds the auth flow for one request: an adapter that calls back here, an HttpAuthDialog for the
 * proxy host and realm, and a delegate tying request, dialog and owner together.
 */
package unnamed;

import com.opera.android.op.AuthenticationDialog;
import com.opera.android.op.AuthenticationDialogDelegate;
import com.opera.android.op.URLRequest;

final class AuthDialog extends AuthenticationDialog {
	final AuthenticationDialogDelegate delegate;
	final ResourceDelegate host;

	AuthDialog(ResourceDelegate host, String proxyhost, String realm,
			URLRequest request) {
		this.host = host;
		AuthCallbackAdapter adaptor = new AuthCallbackAdapter(this, host);
		HttpAuthDialog dialog = new HttpAuthDialog(proxyhost, realm,
				adaptor);
		// Assigned before SetDelegate; ResourceDelegate reads it once construction returns.
		this.delegate = new AuthDialogDelegateImpl(host, request, this, dialog);
		this.SetDelegate(this.delegate);
	}
}
