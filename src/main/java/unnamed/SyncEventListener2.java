/*
 * Applies server answers to a SignInFragment: EventBus delivers state events, request results as
 * IntPair of result type and error code, link clicks and close requests to its @Subscribe methods.
 * A username check's answer either accepts pendingEmail as savedEmail, which can enable submit, or
 * shows an error; login and registration results end the loading state and show a message.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

final class SyncEventListener2
{
    final SignInFragment owner;

    private SyncEventListener2(SignInFragment fragment)
    {
        owner = fragment;
    }

    SyncEventListener2(SignInFragment fragment, byte marker)
    {
        this(fragment);
    }

    @Subscribe
    public final void onSyncEvent(SyncStateEvent event)
    {
        // An available name is accepted in register mode; in login mode it shows account_not_found
        // with a register link when it contains @, and invalid username otherwise.
        if (event.type == SyncStateType.USERNAME_AVAILABLE)
        {
            if (owner.mode == 2)
            {
                owner.savedEmail = owner.pendingEmail;
                owner.pendingEmail = null;
                owner.statusText.setVisibility(View.INVISIBLE);
                SignInFragment.setIconState(owner.emailIcon, IconState.VALID);
                owner.submitButton.setEnabled(owner.isFormValid());
            }
            else
            {
                if (isEmailAddress(owner.pendingEmail))
                {
                    owner.showStatus(R.string.sign_in_error_account_not_found, MessageKind.REGISTER);
                }
                else
                {
                    owner.showStatus(R.string.sign_in_error_invalid_username, 0);
                }
            }

            owner.pendingEmail = null;
        }
    }

    @Subscribe
    public final void onSyncResult(IntPair pair)
    {
        if (pair.first == SyncResultType.USERNAME_CHECK)
        {
            // A taken name is the mirror case: accepted in login mode, while register mode shows
            // not_registered with a login link.
            if (pair.second == SyncErrorCode.USERNAME_TAKEN)
            {
                if (owner.mode == 1)
                {
                    owner.savedEmail = owner.pendingEmail;
                    owner.pendingEmail = null;
                    owner.statusText.setVisibility(View.INVISIBLE);
                    SignInFragment.setIconState(owner.emailIcon, IconState.VALID);
                    owner.submitButton.setEnabled(owner.isFormValid());
                }
                else
                {
                    owner.showStatus(R.string.sign_in_error_not_registered, MessageKind.LOGIN);
                }
            }
            else if (pair.second == SyncErrorCode.INVALID_USERNAME || pair.second == SyncErrorCode.INVALID_INPUT)
            {
                owner.showStatus(isEmailAddress(owner.pendingEmail) ?
                        R.string.sign_in_error_invalid_email : R.string.sign_in_error_invalid_username, 0);
            }

            // pendingEmail is cleared for every check result, including codes not handled above.
            owner.pendingEmail = null;
        }
        else if (pair.first == SyncResultType.REGISTER)
        {
            // Any registration result reaching here ends loading and shows the generic error,
            // whatever the code.
            owner.setLoading(false);
            owner.showMessage(R.string.error_generic);
        }
        else if (pair.first == SyncResultType.LOGIN)
        {
            owner.setLoading(false);
            if (pair.second == SyncErrorCode.WRONG_CREDENTIALS)
            {
                // WRONG_CREDENTIALS picks its message by whether savedEmail contains @, telling an
                // email from a plain username.
                owner.showMessage(isEmailAddress(owner.savedEmail) ?
                        R.string.sign_in_error_already_registered : R.string.sign_in_error_already_registered_username);
                return;
            }
            owner.showMessage(R.string.error_generic);
        }
    }

    @Subscribe
    public final void onSyncAccountEvent(SyncLinkEvent event)
    {
        if (event.mode != MessageKind.NONE)
        {
            // A link click switches to the chosen mode and rechecks the current email under that
            // mode's rules.
            owner.setMode(event.mode == MessageKind.LOGIN ? 1 : 2);
            owner.requestEmailCheck();
        }
    }

    @Subscribe
    public final void onLogout(SyncStateEvent2 event)
    {
        AppServices.getSyncController();
        // When isSyncing reports true, the form pops back to the entry named in its arguments, or
        // empties the back stack when there is none; otherwise it ends loading and shows an error.
        if (SyncController.isSyncing())
        {
            Toast.makeText(owner.getActivity(), R.string.sign_in_error_sync_cancel, Toast.LENGTH_LONG)
                    .show();

            FragmentManager fm = owner.getFragmentManager();
            String closeAllFragmentKey = owner.getArguments().getString("fragment_name");
            if (closeAllFragmentKey != null)
            {
                fm.popBackStack(closeAllFragmentKey, 0);
            }
            else
            {
                while (fm.getBackStackEntryCount() > 0)
                {
                    fm.popBackStackImmediate();
                }
            }
            // The form itself is shown off the back stack, so it is removed on its own.
            owner.dismiss();
        }
        else
        {
            owner.setLoading(false);
            owner.showMessage(R.string.error_generic);
        }
    }

    @Subscribe
    public final void onClose(CloseFragmentEvent event)
    {
        // The lost-password page has opened in a new tab: the form closes, and the screens under
        // it with it, so the page shows.
        owner.dismiss();
        EventBus.post(new RunnableHolder());
    }

    /**
     * Null-safe; only checks for an @ anywhere in the text.
     */
    private static boolean isEmailAddress(CharSequence text)
    {
        return text != null && text.toString().contains("@");
    }
}
