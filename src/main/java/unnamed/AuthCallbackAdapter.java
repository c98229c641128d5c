/*
 * Turns the HTTP auth dialog's outcome into AuthDialog calls: entered credentials go to Accept,
 * and a dismissal goes to Cancel.
 */
package unnamed;

final class AuthCallbackAdapter implements HttpAuthCallback {
	final AuthDialog dialog;
	final ResourceDelegate host;

	AuthCallbackAdapter(AuthDialog dialog, ResourceDelegate host) {
		this.dialog = dialog;
		this.host = host;
	}

	@Override
	public final void onCredentials(String username, String password) {
		this.dialog.Accept(username, password);
	}

	@Override
	public final void onCancel() {
		this.dialog.Cancel();
	}
}
