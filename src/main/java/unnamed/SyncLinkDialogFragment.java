/*
 * Dialog-style fragment that offers two sync choices and a help link. Both buttons post a
 * FragmentTransition to a SignInFragment and differ only in the mode passed: 2 for the primary
 * button and 1 for the secondary. The span set on the title posts a SyncLinkEvent, and
 * eventListener turns it into a move to SyncHelpFragment while this fragment is resumed. The title
 * and close-all flag travel in the arguments, are saved with instance state and are put back as
 * the arguments on recreation. The close-all flag also decides whether dismissing pops the whole
 * back stack.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.custom_views.DialogContainer;

public final class SyncLinkDialogFragment extends BaseFragment2 implements Expandable {
    /**
     * On the EventBus only between onResume and onPause, so a help-link click is acted on only
     * while this fragment is resumed.
     */
    private final SyncLinkEventListener eventListener = new SyncLinkEventListener(this, (byte) 0);
    /**
     * Assigned in onCreateView, which has to run before updateOrientation reads it.
     */
    private LinearLayout contentLayout;
    private TextView titleView;

    public SyncLinkDialogFragment() {
        super(2130903246, 2131362194);
    }

    public static SyncLinkDialogFragment newInstance(String title, boolean closeAll) {
        SyncLinkDialogFragment fragment = new SyncLinkDialogFragment();
        Bundle args = new Bundle();
        args.putString("fragment_name", title);
        args.putBoolean("close_all_key", closeAll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, parent, savedInstanceState);
        inflater.inflate(2130903206, container);

        root.findViewById(R.id.sync_button_primary).setOnClickListener(this);
        root.findViewById(R.id.sync_button_secondary).setOnClickListener(this);

        contentLayout = (LinearLayout) root.findViewById(R.id.sync_link_layout);
        titleView = (TextView) root.findViewById(R.id.sync_link_title);

        Resources res = getResources();
        // The span carries MessageKind.HELP, the one mode SyncLinkEventListener acts on, so
        // tapping the link leads to the help screen.
        SyncLinkClickListener listener = new SyncLinkClickListener(res.getColor(2131427391),
                res.getColor(2131427392), MessageKind.HELP);
        ViewUtils.applyClickableSpan(titleView, listener, "_SYNC_LINK_", 2131362215, 2131362216);

        // Applied once at creation, because onConfigurationChanged covers only later changes.
        updateOrientation(root.getResources().getConfiguration());
        // On recreation, the bundle written by onSaveInstanceState replaces the arguments, so the
        // title and flag survive.
        if (savedInstanceState != null) {
            setArguments(savedInstanceState);
        }
        // In tablet UI the root view is cast to DialogContainer, which assumes the base layout
        // produces one in that mode.
        if (AppServices.getSettings().isTabletUi()) {
            ((DialogContainer) root).dismissListener = this;
        }
        return root;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only these two keys are saved; onCreateView restores them by making this bundle the
        // arguments again.
        state.putString("fragment_name", getArguments().getString("fragment_name"));
        state.putBoolean("close_all_key", getArguments().getBoolean("close_all_key"));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    /**
     * Configuration orientation 2 is ORIENTATION_LANDSCAPE, and LinearLayout orientations 0 and 1
     * are HORIZONTAL and VERTICAL. For example, landscape at 480dp gives 0, while landscape at
     * 600dp, or portrait at any width, gives 1.
     */
    private void updateOrientation(Configuration config) {
        // Narrow landscape screens lay the content out side by side
        contentLayout.setOrientation(
                config.orientation == 2 && AppSettings.getScreenWidthDp() < 550 ? 0 : 1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the listener is off the bus whenever the
        // fragment is paused.
        EventBus.register(eventListener);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBus.unregister(eventListener);
    }

    /**
     * Both buttons read the title and flag from the current arguments and pass them to the sign-in
     * fragment; any other view goes to BaseFragment2's click handling.
     */
    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        String name = getArguments().getString("fragment_name");
        boolean closeAll = getArguments().getBoolean("close_all_key");

        if (viewId == R.id.sync_button_primary) {
            EventBus.post(FragmentTransition.createWithTransit(
                    SignInFragment.newInstance(name, closeAll, 2), 4099));
        } else if (viewId == R.id.sync_button_secondary) {
            EventBus.post(FragmentTransition.createWithTransit(
                    SignInFragment.newInstance(name, closeAll, 1), 4099));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public final boolean onDismissRequested() {
        // Performs the dismissal with animation through onDismiss(true), which honours
        // close_all_key, before returning false.
        onDismiss(true);
        return false;
    }

    @Override
    public final void onDismiss(boolean animate) {
        // With close_all_key set, the superclass dismissal is skipped. Instead popBackStackImmediate()
        // repeats until getBackStackEntryCount() is no longer positive.
        if (getArguments().getBoolean("close_all_key")) {
            // popBackStackImmediate pops synchronously, so the entry count drops on every pass;
            // for example, 3 entries take 3 passes.
            FragmentManager manager = getFragmentManager();
            while (manager.getBackStackEntryCount() > 0) {
                manager.popBackStackImmediate();
            }
        } else {
            super.onDismiss(animate);
        }
    }
}
