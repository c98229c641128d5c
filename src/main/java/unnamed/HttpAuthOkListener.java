/*
 * OK-button listener for the HTTP auth dialog. It reads the username and password fields, hands
 * them to the owner's callback and, when the remember box is checked, saves them in the credential
 * store.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.opera.android.custom_views.CheckBox;

final class HttpAuthOkListener implements DialogInterface.OnClickListener {
    final EditText usernameField;
    final EditText passwordField;
    final CheckBox rememberBox;
    final HttpAuthDialog owner;

    HttpAuthOkListener(HttpAuthDialog owner, EditText usernameField, EditText passwordField, CheckBox rememberBox) {
        super();
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.rememberBox = rememberBox;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        String auth_dialog_username_txt = this.usernameField.getText().toString();
        String auth_dialog_password_txt = this.passwordField.getText().toString();
        // The callback gets the values whether or not they are saved, and empty fields arrive as
        // empty strings.
        this.owner.callback.onCredentials(auth_dialog_username_txt, auth_dialog_password_txt);
        // The box is read at click time, so a box that hideRemember hid still counts if a stored
        // credential checked it.
        if (this.rememberBox.isChecked()) {
            String username = this.owner.username;
            PasswordFormData pass = new PasswordFormData();
            pass.type = LoginType.HTTP_AUTH;
            // The realm is the owner's username field, matching the key HttpAuthDialog looks up.
            // For example, realm "R" saves the typed pair under HTTP_AUTH plus "R", and the next
            // prompt for "R" is prefilled.
            pass.signonRealm = username;
            Credentials credentials = new Credentials();
            credentials.username = auth_dialog_username_txt;
            credentials.password = auth_dialog_password_txt;
            CredentialStore.instance.store(pass, credentials);
        }
        dialog.dismiss();
    }
}
