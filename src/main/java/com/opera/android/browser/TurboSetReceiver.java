/*
 * A broadcast receiver that sets the stored compression flag from the TURBO_SETTING extra and
 * reports success.
 */
package com.opera.android.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppServices;
import unnamed.SettingsManager;

public class TurboSetReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      SettingsManager settings = AppServices.getSettings();
      boolean compression = settings.getBoolean("compression");
      // The current value is the default, so a broadcast without the extra leaves the setting
      // unchanged; result code -1 is Activity.RESULT_OK.
      settings.putBoolean("compression", intent.getBooleanExtra("TURBO_SETTING", compression));
      this.setResultCode(-1);
   }
}
