/*
 * Passes each connectivity event's four flags straight to Platform.b.
 */
package unnamed;

final class ConfigListener
{

	@Subscribe
	public final void onConfigChanged(ConnectivityState event) {
		Platform.b(event.connected, event.wifi, event.roaming, event.metered);
	}
}
