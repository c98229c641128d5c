/*
 * Shows the signed-in account name with a logout button; the button posts a ConfirmDialogFragment
 * carrying this fragment's back-stack name, which the dialog pops to after logging out. The name
 * comes from the arguments on first creation and from saved state afterwards, and is saved again
 * each time.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class InfoFragment extends BaseFragment2
{
    private String fragmentName;

    public static InfoFragment newInstance(String closeAllKey)
    {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putString("fragment_name", closeAllKey);
        fragment.setArguments(args);
        return fragment;
    }

    public InfoFragment()
    {
        super(R.string.sign_in_status);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        inflater.inflate(R.layout.sign_in_info_page, this.container);
        view.findViewById(R.id.sign_in_info_logout_button).setOnClickListener(this);

        TextView accountNameView = (TextView) view.findViewById(R.id.sign_in_info_username);
        AppServices.getSyncController();
        accountNameView.setText(SyncController.getAccountName());

        // On first creation there is no saved state, so the arguments from newInstance supply the
        // name; after recreation the copy written by onSaveInstanceState is used.
        if (savedInstanceState == null)
        {
            savedInstanceState = getArguments();
        }
        fragmentName = savedInstanceState.getString("fragment_name");
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("fragment_name", fragmentName);
    }

    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.sign_in_info_logout_button)
        {
            // The dialog is not shown here; it is posted on the EventBus wrapped in a
            // TargetHolder.
            EventBus.post(new TargetHolder(ConfirmDialogFragment.newInstance(fragmentName)));
        }
        else
        {
            super.onClick(view);
        }
    }
}
