/*
 * Recomputes the submit button's state on every password edit and, in register mode only, shows
 * the valid icon once the text reaches eight characters and no icon below that, never an error.
 */
package unnamed;

final class PasswordTextWatcher extends SimpleTextWatcher
{
    final SignInFragment owner;

    PasswordTextWatcher(SignInFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        owner.submitButton.setEnabled(owner.isFormValid());
        if (owner.mode == 2)
        {
            SignInFragment.setIconState(owner.passwordIcon,
                    owner.isPasswordValid(s)
                            ? IconState.VALID : IconState.NONE);
        }
    }
}
