/*
 * Forwards headset hook presses from the platform's media button broadcasts to a single listener.
 * register keeps the audio manager, this receiver's component name and the listener in static
 * fields and registers the component; unregister undoes this and clears all three. onReceive runs
 * on a fresh receiver instance, so it reads the listener only from that static state.
 */
package com.opera.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.MediaButtonListener;

public class MediaButtonReceiver extends BroadcastReceiver {

    private static AudioManager audioManager;
    private static ComponentName receiverName;
    private static MediaButtonListener listener;

    public static void register(MediaButtonListener listener, Context context) {
        // A second register call replaces the stored listener and component; only the latest
        // listener is called.
        audioManager = (AudioManager) context.getSystemService("audio");
        receiverName = new ComponentName(context, MediaButtonReceiver.class);
        MediaButtonReceiver.listener = listener;
        audioManager.registerMediaButtonEventReceiver(receiverName);
    }

    public static void unregister() {
        // Does nothing if register was never called or unregister already ran.
        if (audioManager != null) {
            audioManager.unregisterMediaButtonEventReceiver(receiverName);
            audioManager = null;
            receiverName = null;
            listener = null;
        }
    }

    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        KeyEvent event = (KeyEvent) extras.get("android.intent.extra.KEY_EVENT");
        // Only key-down is acted on, so one press fires once and not again on release; presses
        // arriving after unregister are ignored.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
            listener.onButtonPressed();
        }
    }
}
