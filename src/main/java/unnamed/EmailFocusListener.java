/*
 * Checks the email field when it loses focus: a value equal to the one the server already accepted
 * is marked valid, a well-formed value is sent for a server check, and a non-empty malformed one
 * shows an error; empty input and focus gain do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

final class EmailFocusListener implements View.OnFocusChangeListener
{
    final SignInFragment owner;

    EmailFocusListener(SignInFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        Editable email = owner.emailField.getText();
        if (!hasFocus)
        {
            if (owner.isSavedEmail(email))
            {
                SignInFragment.setIconState(owner.emailIcon, IconState.VALID);
                owner.statusText.setVisibility(View.INVISIBLE);
            }
            else if (owner.isEmailValid(email))
            {
                owner.requestEmailCheck();
            }
            else if (!TextUtils.isEmpty(email))
            {
                owner.showStatus(R.string.sign_in_error_invalid_email, 0);
            }
        }
    }
}
