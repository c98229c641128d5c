/*
 * Builds the logout confirmation dialog; the back-stack name given to newInstance travels in the
 * arguments under "fragment_name" and goes to one ConfirmClickListener3 that serves both buttons.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public final class ConfirmDialogFragment extends DialogFragment
{
    public static ConfirmDialogFragment newInstance(String closeAllKey)
    {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("fragment_name", closeAllKey);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The arguments are read even when saved state is present, as they survive recreation.
        Bundle args = getArguments();
        String closeAllKey = args.getString("fragment_name");
        ConfirmClickListener3 onClickListener = new ConfirmClickListener3(this, closeAllKey);

        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.sign_in_info_logout_confirm_title);
        builder.setMessage(R.string.sign_in_info_logout_confirm_message);
        builder.setPositiveButton(R.string.ok_button, onClickListener);
        builder.setNegativeButton(R.string.cancel_button, onClickListener);
        // DialogBuilder is returned as the Dialog itself, so the title, message and buttons set
        // above are what the fragment shows.
        return builder;
    }
}
