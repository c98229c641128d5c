/*
 * Stores the push token delivered by the native bridge on its AppboyTracker and registers it with
 * Appboy, which needs owner.appboy to be set already.
 */
package unnamed;

final class PushTokenReceiver implements PushTokenListener {
    final AppboyTracker owner;

    PushTokenReceiver(final AppboyTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onToken(String token) {
        this.owner.pushToken = token;
        this.owner.appboy.registerAppboyPushMessages(this.owner.pushToken);
    }
}
