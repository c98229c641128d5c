/*
 * Controller for an HTTP authentication prompt. createDialog inflates the form, fills in saved
 * credentials looked up by realm, and wires the OK, Cancel and system-cancel listeners. OK passes
 * the typed username and password to the callback and may save them. Cancel, a system cancel and
 * onResult all end in callback.onCancel. The lookup here and the save in HttpAuthOkListener both
 * use a key of type HTTP_AUTH whose signonRealm is the username field, so saved credentials
 * prefill the next prompt for the same realm.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.custom_views.CheckBox;

public final class HttpAuthDialog implements DialogController {
    /**
     * Read only inside createDialog, so it must be set before the dialog is built.
     */
    public boolean hideRemember;
    final HttpAuthCallback callback;
    final String username;
    private final String message;
    private final String defaultPassword;
    public final Dialog dialog = null;

    public HttpAuthDialog(String username, String message, HttpAuthCallback callback) {
        this.username = username;
        this.message = message;
        this.defaultPassword = null;
        this.callback = callback;
        this.hideRemember = false;
    }

    @Override // unnamed.DialogController
    public final void onHide() {
        // Nothing
    }

    @Override // unnamed.DialogController
    public final void cancel() {
        this.callback.onCancel();
    }

    @Override // unnamed.DialogController
    public final void onResult(Dialog2 dialog2, String optionalInput) {
        // Any result is handled as a cancel, so the callback never receives credentials by this
        // route.
        cancel();
    }

    @Override // unnamed.DialogController
    public final Dialog2 createDialog(Context context) {
        // The layout is inflated without a parent and is then handed to the builder through
        // setView.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.authentication_dialog, (ViewGroup) null);
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        setLabel(layout, R.id.auth_dialog_username_label, this.username);
        setLabel(layout, R.id.auth_dialog_message, this.message);
        final CheckBox rememberBox = (CheckBox) layout.findViewById(R.id.auth_dialog_remember);
        dialogBuilder.setView(layout);
        dialogBuilder.setTitle(R.string.authentication_dialog_title);
        dialogBuilder.setOnCancelListener(new HttpAuthCancelListener(this));
        dialogBuilder.setCanceledOnTouchOutside(false);
        // With hideRemember set, the box starts unchecked and hidden. A complete stored credential
        // found below still checks it.
        if (this.hideRemember) {
            rememberBox.setChecked(false);
            rememberBox.setVisibility(View.GONE);
        }
        final EditText usernameBox = (EditText) layout.findViewById(R.id.auth_dialog_username);
        final EditText passwordBox = (EditText) layout.findViewById(R.id.auth_dialog_password);
        passwordBox.setTypeface(Typeface.DEFAULT);
        // The listener holds the field views themselves, so it reads their text when the button is
        // clicked, not when the dialog is built.
        dialogBuilder.setPositiveButton(2131362224, new HttpAuthOkListener(this, usernameBox, passwordBox, rememberBox));
        dialogBuilder.setNegativeButton(R.string.cancel, new HttpAuthNegativeListener(this));
        String username = this.username;
        // This key must match the one HttpAuthOkListener stores under, or saved credentials would
        // never be found here.
        PasswordFormData key = new PasswordFormData();
        key.type = LoginType.HTTP_AUTH;
        key.signonRealm = username;
        Credentials credentials = CredentialStore.instance.find(key);
        // A missing or incomplete entry leaves both fields unfilled, and the remember box keeps
        // its layout default unless hideRemember cleared it.
        if (credentials != null && !credentials.isIncomplete()) {
            usernameBox.setText(credentials.username);
            passwordBox.setText(credentials.password);
            rememberBox.setChecked(true);
        } else if (this.defaultPassword != null) {
            usernameBox.setText(this.defaultPassword);
        }
        // Each button listener calls dismiss itself once it has handled the click.
        dialogBuilder.autoDismiss = false;
        return dialogBuilder;
    }

    /**
     * The id must name a TextView within the inflated layout.
     */
    private static void setLabel(ViewGroup view, int labelId, String text) {
        ((TextView) view.findViewById(labelId)).setText(text);
    }
}
