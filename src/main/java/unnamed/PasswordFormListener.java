/*
 * After a successful form login, copies the form into PasswordFormData plus Credentials and asks
 * the credential store for an existing entry. What it finds decides which dialog, if any, the
 * tab's bridge shows. The callback behind that dialog later stores the captured credentials,
 * depending on the user's choice.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;
import com.opera.android.op.PasswordForm;

public final class PasswordFormListener extends PasswordFormFiller
{
    private final ChromiumTabView tabView;

    @Override
    public final void PasswordFormLoginSucceeded(final PasswordForm passwordForm) {
        final PasswordFormData passwordFormData = new PasswordFormData();
        passwordFormData.type = LoginType.HTML_FORM;
        passwordFormData.signonRealm = passwordForm.getSignon_realm();
        passwordFormData.origin = passwordForm.getOrigin().spec();
        passwordFormData.action = passwordForm.getAction().spec();
        passwordFormData.submitElement = passwordForm.getSubmit_element();
        passwordFormData.usernameElement = passwordForm.getUsername_element();
        passwordFormData.passwordElement = passwordForm.getPassword_element();
        passwordFormData.sslValid = passwordForm.getSsl_valid();
        final Credentials credentials = new Credentials();
        credentials.username = passwordForm.getUsername_value();
        credentials.password = passwordForm.getPassword_value();
        // The lookup uses only the form data, not the username or password just entered.
        final Credentials find = CredentialStore.instance.find(passwordFormData);
        // There are three outcomes. A complete stored entry shows the dialog backed by
        // SavePasswordCallback. An incomplete entry shows no dialog. No entry at all shows the
        // dialog backed by UpdatePasswordCallback.
        if (find != null) {
            if (!find.isIncomplete()) {
                this.tabView.bridge.showDialog(new ChoiceDialog(2131361959, 2131361963, 2131361936, 2131361937, new SavePasswordCallback(this, passwordFormData, credentials)));
            }
        }
        else {
            this.tabView.bridge.showDialog(new ChoiceDialog(2131361959, 2131361960, 2131361961, 2131361962, new UpdatePasswordCallback(this, passwordFormData, credentials)));
        }
    }

    public PasswordFormListener(final ChromiumTabView tabView) {
        super();
        this.tabView = tabView;
    }
}
