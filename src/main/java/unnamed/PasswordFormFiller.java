/*
 * Fills a page's login form from stored credentials. The form's fields are copied into a
 * PasswordFormData key, which is looked up in the credential store. On a complete match, the
 * stored username and password are written into the form. Successful logins are ignored.
 */
package unnamed;

import com.opera.android.op.PasswordForm;
import com.opera.android.op.PasswordManagerDelegate;

public class PasswordFormFiller extends PasswordManagerDelegate {
    public PasswordFormFiller() {
    }

    @Override
    public boolean FillPasswordForm(PasswordForm form) {
        PasswordFormData credentials = new PasswordFormData();
        credentials.type = LoginType.HTML_FORM;
        credentials.signonRealm = form.getSignon_realm();
        credentials.origin = form.getOrigin().spec();
        credentials.action = form.getAction().spec();
        credentials.submitElement = form.getSubmit_element();
        credentials.usernameElement = form.getUsername_element();
        credentials.passwordElement = form.getPassword_element();
        credentials.sslValid = form.getSsl_valid();
        Credentials stored = CredentialStore.instance.find(credentials);
        boolean didFill = false;
        // Returns false and leaves the form unchanged when there is no match or the stored entry
        // is incomplete.
        if (stored != null && !stored.isIncomplete()) {
            form.setUsername_value(stored.username);
            form.setPassword_value(stored.password);
            didFill = true;
        }

        return didFill;
    }

    @Override
    public void PasswordFormLoginSucceeded(PasswordForm form) {
    }
}
