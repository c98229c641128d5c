/*
 * Carries one response's body, status code, content type, headers and charset to a
 * ResponseCallback, handing them over unchanged in a single onSuccess call when run.
 */
package unnamed;

/**
 * Posted to the main handler so onSuccess runs on the main thread.
 */
final class SuccessCallbackTask implements Runnable {
	private final ResponseCallback callback;
	/**
	 * The body and headers arrays are stored as passed, not copied, so any change to them before
	 * run() reaches the callback.
	 */
	private final byte[] body;
	private final int statusCode;
	private final String contentType;
	private final String[] headers;
	private final String charsetName;

	SuccessCallbackTask(ResponseCallback callback, byte[] body, int statusCode, String contentType, String[] headers, String charsetName) {
		this.callback = callback;
		this.body = body;
		this.statusCode = statusCode;
		this.contentType = contentType;
		this.headers = headers;
		this.charsetName = charsetName;
	}

	@Override
	public final void run() {
		callback.onSuccess(body, statusCode, contentType, headers, charsetName);
	}
}
