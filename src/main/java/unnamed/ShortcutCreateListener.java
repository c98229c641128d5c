/*
 * Creates a shortcut when the dialog button is pressed, using what ShortcutHelper gathered in
 * ShortcutInfo and the name typed in the field. A web-app-capable page gets a start-webapp launch
 * intent with orientation, display mode, a new id, the icon and the title; any other page gets a
 * plain view intent. The launch intent is wrapped in a launcher install-shortcut broadcast, and
 * then a toast with the name is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Toast;

import com.opera.Opera;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public final class ShortcutCreateListener implements DialogInterface.OnClickListener {
    final ShortcutInfo shortcutState;
    final Activity activity;
    final EditText nameField;

    public ShortcutCreateListener(ShortcutInfo shortcutState, Activity activity, EditText nameField) {
        this.shortcutState = shortcutState;
        this.activity = activity;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShortcutInfo shortcutState = this.shortcutState;
        Context activity = this.activity;
        String name = nameField.getText().toString();

        Intent launchIntent = new Intent();
        if (shortcutState.webappCapable) {
            // With no icon, the extra holds an empty string.
            String iconBase64 = "";
            if (shortcutState.icon != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect; Base64 flag 0 is
                // DEFAULT.
                shortcutState.icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
                iconBase64 = Base64.encodeToString(stream.toByteArray(), 0);
            }
            launchIntent.setAction("com.opera.android.ACTION_START_WEBAPP");
            launchIntent.putExtra("org.chromium.content_public.common.orientation", shortcutState.orientation);
            // The display mode is sent as its enum ordinal, so reordering the enum changes the
            // value sent.
            launchIntent.putExtra("org.opera.browser.webapp_display_mode", shortcutState.displayMode.ordinal());
            // A random UUID gives each shortcut its own id, even for the same page.
            launchIntent.putExtra("com.opera.android.webapp.extra_id", UUID.randomUUID().toString());
            launchIntent.putExtra("org.opera.browser.webapp_icon", iconBase64);
            launchIntent.putExtra("org.opera.browser.webapp_title", name);
        } else {
            launchIntent.setAction("android.intent.action.VIEW");
        }
        launchIntent.setData(shortcutState.launchUri);
        // setClass makes the intent explicit, so it starts only that activity class.
        launchIntent.setClass(activity, Opera.class);

        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
        shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
        shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", shortcutState.icon);

        activity.sendBroadcast(shortcutIntent);
        Toast.makeText(activity, activity.getResources().getString(2131362062, name), Toast.LENGTH_LONG).show();
        // Using cancel rather than dismiss also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
