/*
 * Dimmer token for show events; dismissing it posts BooleanHolder(true) on the bus.
 */
package unnamed;

final class StartPageReadyCallback implements Dismissable {

	final StartPageEventHandler owner;

	StartPageReadyCallback(StartPageEventHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void dismiss() {
		EventBus.post(new BooleanHolder(true));
	}
}
