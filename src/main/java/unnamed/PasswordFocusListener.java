/*
 * When the password field loses focus in register mode (mode 2), marks a password of at least
 * eight characters valid, or shows an error message and icon for a shorter non-empty one; login
 * mode and empty input are left alone.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener
{
    final SignInFragment owner;

    PasswordFocusListener(SignInFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        Editable password = owner.passwordField.getText();
        if (!hasFocus && owner.mode == 2)
        {
            if (owner.isPasswordValid(password))
            {
                SignInFragment.setIconState(owner.passwordIcon, IconState.VALID);
            }
            else if (!TextUtils.isEmpty(password))
            {
                owner.showMessage(R.string.sign_in_error_invalid_password);
                SignInFragment.setIconState(owner.passwordIcon, IconState.ERROR);
            }
        }
    }
}
