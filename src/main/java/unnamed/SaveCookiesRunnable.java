/*
 * Writes a CookieStore2 to preferences when its delayed save comes due.
 */
package unnamed;

final class SaveCookiesRunnable implements Runnable {
	final CookieStore2 store;

	SaveCookiesRunnable(CookieStore2 store) {
		this.store = store;
	}

	@Override
	public final void run() {
		store.save();
	}
}
