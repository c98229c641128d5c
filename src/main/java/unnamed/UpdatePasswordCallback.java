/*
 * Answers the dialog PasswordFormListener shows when no stored entry exists for the form.
 */
package unnamed;

final class UpdatePasswordCallback implements ChoiceCallback
{
    final PasswordFormListener owner;
    final PasswordFormData form;
    final Credentials credentials;

    @Override
    public final void onChoice(final int n) {
        // A positive choice stores the captured credentials and returns. A negative choice stores
        // an empty username and password instead. Any other choice stores nothing.
        if (n == HangDialogChoice.POSITIVE) {
            CredentialStore.instance.store(this.form, this.credentials);
            return;
        }
        if (n == HangDialogChoice.NEGATIVE) {
            // Stores empty credentials so the form is not offered again.
            final CredentialStore instance = CredentialStore.instance;
            final PasswordFormData form = this.form;
            final Credentials credentials = new Credentials();
            credentials.username = "";
            credentials.password = "";
            instance.store(form, credentials);
        }
    }

    UpdatePasswordCallback(PasswordFormListener passwordFormListener, PasswordFormData passwordFormData, Credentials credentials) {
        super();
        this.owner = passwordFormListener;
        this.form = passwordFormData;
        this.credentials = credentials;
    }
}
