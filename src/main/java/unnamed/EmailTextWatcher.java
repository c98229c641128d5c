/*
 * On every edit to the email field, drops any in-flight username check and its pending value,
 * resets the email icon and recomputes whether submit is enabled.
 */
package unnamed;

final class EmailTextWatcher extends SimpleTextWatcher
{
    final SignInFragment owner;

    EmailTextWatcher(SignInFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        AppServices.getSyncController().cancelPendingSync();
        owner.pendingEmail = null;
        SignInFragment.setIconState(owner.emailIcon, IconState.NONE);
        owner.submitButton.setEnabled(owner.isFormValid());
    }
}
