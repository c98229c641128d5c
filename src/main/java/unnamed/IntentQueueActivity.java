package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Super-class for activities that want to queue up intents until some
 * conditions are met. Intents received in onCreate and onNewIntent are
 * queued. To dispatch the intents, call flushPendingIntents.
 */
public abstract class IntentQueueActivity extends FragmentActivity {

    /**
     * Holds copies, so changes made to a queued intent during handling do not touch the intent the
     * system delivered.
     */
    private final List pendingIntents = new LinkedList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including recreation, so the launch intent is queued again each
        // time.
        queueIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        FlagGate.enableFlags(4);
    }

    @Override
    protected void onNewIntent(Intent siteLaunchIntent) {
        super.onNewIntent(siteLaunchIntent);
        queueIntent(siteLaunchIntent);
    }

    private void queueIntent(Intent intent) {
        pendingIntents.add(new Intent(intent));
    }

    /**
     * Send all the queued up intents to the handleIntent callback. Always
     * finishes the activity.
     */
    protected final void flushPendingIntents() {
        // With nothing queued, handleIntent still runs once with an empty intent, which has no
        // action.
        final boolean hasPendingIntents = pendingIntents.size() > 0;
        if (hasPendingIntents) {
            Iterator i = pendingIntents.iterator();
            while (i.hasNext()) {
                Intent intent = (Intent) i.next();
                handleIntent(intent);
            }
            // Cleared after the loop; clearing inside it would break the iteration.
            pendingIntents.clear();
        } else {
            handleIntent(new Intent());
        }

        // Runs in both branches, so a flush always ends this activity.
        finish();
        overridePendingTransition(2131034125, 2131034125);
    }

    protected abstract void handleIntent(Intent siteLaunchIntent);
}
