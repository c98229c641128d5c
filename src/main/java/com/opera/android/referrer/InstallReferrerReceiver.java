/*
 * Handles the install referrer broadcast in a fixed order: store the referrer extra in
 * AppSettings, raise the log level in debuggable builds, forward the same intent to
 * ReferralReceiver, then call FlagGate.enableFlags(2).
 */
package com.opera.android.referrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import unnamed.AppSettings;
import unnamed.FlagGate;
import unnamed.LogConfigurator;
import unnamed.LogLevel;
import unnamed.ReferralReceiver;

/**
 * Handles the install referrer broadcast.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null when the intent has no referrer extra, and that null is
        // stored as is.
        AppSettings.setInstallReferrer(intent.getStringExtra("referrer"));

        // Enable verbose log output in debuggable builds.
        boolean debug = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        if (debug) LogConfigurator.get(context).config.level = LogLevel.INFO;

        // Runs after the log level change, so its output already uses the raised level in
        // debuggable builds.
        new ReferralReceiver().onReceive(context, intent);

        FlagGate.enableFlags(2);
    }
}
