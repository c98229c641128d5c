// Stand-in for the web engine (Chromium content layer): starts and stops tracing on broadcast
// intents while the activity is in front. The plain engine records no trace events, so tracing
// here only keeps its on/off state.
package org.chromium.content.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class TracingControllerAndroid {
    private final String startAction;
    private final String stopAction;
    private final BroadcastReceiver receiver;
    private boolean registered;
    private boolean tracing;

    public TracingControllerAndroid(Context context) {
        String base = context.getPackageName() + ".GPU_PROFILER";
        startAction = base + "_START";
        stopAction = base + "_STOP";
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (startAction.equals(intent.getAction())) {
                    tracing = true;
                } else if (stopAction.equals(intent.getAction())) {
                    tracing = false;
                }
            }
        };
    }

    /** Starts listening for the start and stop intents. */
    public void a(Context context) {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(startAction);
            filter.addAction(stopAction);
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
    }

    /** Stops listening. */
    public void b(Context context) {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
