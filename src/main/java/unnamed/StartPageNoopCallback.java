/*
 * Dimmer token for busy events; dismissing it does nothing.
 */
package unnamed;

final class StartPageNoopCallback implements Dismissable {

	final StartPageEventHandler owner;

	StartPageNoopCallback(StartPageEventHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void dismiss() {
	}
}
