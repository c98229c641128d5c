/*
 * Handles both buttons of the logout confirmation: each click dismisses the dialog, and only the
 * positive button clears the sync session, shows a toast and pops the back stack to the entry
 * named fragmentName.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

final class ConfirmClickListener3 implements DialogInterface.OnClickListener
{
    final ConfirmDialogFragment owner;
    final String fragmentName;

    ConfirmClickListener3(ConfirmDialogFragment owner, String fragmentName)
    {
        this.owner = owner;
        this.fragmentName = fragmentName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        owner.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            AppServices.getSyncController().clearSession();
            Toast.makeText(owner.getActivity(), R.string.sign_in_info_logout_success, Toast.LENGTH_LONG)
                    .show();
            // Flag 0 pops every entry above the named one but keeps that entry on the stack.
            owner.getFragmentManager().popBackStack(fragmentName, 0);
        }
    }
}
