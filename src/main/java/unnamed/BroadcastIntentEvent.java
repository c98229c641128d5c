package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Reposts a system broadcast with the context and intent it came with.
 */
public final class BroadcastIntentEvent {

    public final Context context;
    public final Intent intent;

    public BroadcastIntentEvent(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }
}
