/*
 * Runnable that passes a saved error message to a callback, so the report can be posted to a
 * handler.
 */
package unnamed;

final class ErrorCallbackTask implements Runnable {
	private final ResponseCallback callback;
	private final String	message;

	ErrorCallbackTask(ResponseCallback callback, String message) {
		this.callback = callback;
		this.message = message;
	}

	@Override
	public final void run() {
		callback.onError(message);
	}
}
