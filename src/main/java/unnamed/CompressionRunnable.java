/*
 * When run, stores the enabled flag as 1 or 0 under the "compression" key of the app settings.
 */
package unnamed;

final class CompressionRunnable implements Runnable {
    final UrlTestController owner;
    final boolean enabled;

	@Override
	public final void run() {
		AppServices.getSettings().putInt("compression", enabled ? 1 : 0);
	}

	CompressionRunnable(UrlTestController owner, boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}
}
