/*
 * A broadcast receiver that replies with the compression flag and traffic totals as result extras,
 * with result code -1 (Activity.RESULT_OK).
 */
package com.opera.android.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppServices;
import unnamed.SettingsManager;

public class TurboViewReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      SettingsManager settings = AppServices.getSettings();
      boolean turboOn = settings.getBoolean("compression");
      long totalBytes = settings.getLong("turbo_compressed_bytes");
      // Saved bytes are uncompressed minus compressed. For example, 1000 uncompressed and 400
      // compressed report TURBO_TOTAL_BYTES 400 and TURBO_SAVED_BYTES 600.
      long savedBytes = settings.getLong("turbo_uncompressed_bytes") - settings.getLong("turbo_compressed_bytes");
      Bundle extras = new Bundle();
      extras.putBoolean("IS_TURBO_ON", turboOn);
      extras.putLong("TURBO_TOTAL_BYTES", totalBytes);
      extras.putLong("TURBO_SAVED_BYTES", savedBytes);
      this.setResultExtras(extras);
      this.setResultCode(-1);
   }
}
