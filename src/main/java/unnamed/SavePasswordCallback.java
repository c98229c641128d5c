/*
 * Answers the dialog PasswordFormListener shows when a complete stored entry already exists for
 * the form.
 */
package unnamed;

final class SavePasswordCallback implements ChoiceCallback
{
    final PasswordFormListener owner;
    final PasswordFormData form;
    final Credentials credentials;

    @Override
    public final void onChoice(final int n) {
        // Only the positive choice stores the captured credentials; any other choice leaves the
        // store untouched.
        if (n == HangDialogChoice.POSITIVE) {
            CredentialStore.instance.store(this.form, this.credentials);
        }
    }

    SavePasswordCallback(PasswordFormListener passwordFormListener, PasswordFormData passwordFormData, Credentials credentials) {
        super();
        this.owner = passwordFormListener;
        this.form = passwordFormData;
        this.credentials = credentials;
    }
}
