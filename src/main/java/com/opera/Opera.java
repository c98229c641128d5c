package com.opera;

import android.app.AlertDialog;

import com.opera.android.R;

import unnamed.EulaGateActivity;
import unnamed.ExitDialogClickListener;

/**
 * The launcher activity: the EULA gate of the app. It queues the intents it receives and forwards
 * them once the EULA is accepted. A message it has to show (a failed start-up) leaves the user only
 * the way out: the dialog's button ends the process.
 */
public class Opera extends EulaGateActivity {
    @Override
    public void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.exit_button, new ExitDialogClickListener(this))
                .show();
    }
}
