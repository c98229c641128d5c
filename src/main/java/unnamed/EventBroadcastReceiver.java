/*
 * Receiver that, on any broadcast, posts the current ConnectivityState for the context to the
 * event bus, ignoring the intent's contents.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EventBroadcastReceiver extends BroadcastReceiver {

    private EventBroadcastReceiver() {
    }

    public EventBroadcastReceiver(byte b) {
        this();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        EventBus.post(ConnectivityState.get(context));
    }
}
