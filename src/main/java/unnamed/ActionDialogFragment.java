/*
 * A full-screen popup that hosts a support Fragment under a dimmer. create inflates the container
 * layout, and bindViews adds the fragment to that container in a back-stack transaction. attachTo
 * finds the dimmer in the root view and fades it in. removeFromParent pops the back stack to take
 * the fragment out again, then hides the dimmer.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.opera.android.Dimmer;

public final class ActionDialogFragment extends PopupBase implements Dismissable {
    /**
     * Looked up from the root this popup is attached to.
     */
    private Dimmer dimmer;
    private Fragment fragment;
    private boolean fullscreen;

    private ActionDialogFragment(Context context) {
        super(context);
    }

    public static ActionDialogFragment create(Context context, Fragment contentFragment) {
        ActionDialogFragment result = new ActionDialogFragment(context);
        result.fragment = contentFragment;
        result.fullscreen = true;
        result.inflateContent(R.layout.layout_action_dialog_fragment_container);
        return result;
    }

    /**
     * The fragment goes on the back stack so that removeFromParent can undo this add by popping
     * it.
     */
    @Override
    public final void bindViews() {
        // The context must be a FragmentActivity, or this cast throws.
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.action_dialog_fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void attachTo(ViewGroup root) {
        // The dimmer is found once and reused on later attaches.
        if (dimmer == null) {
            dimmer = (Dimmer) root.getRootView().findViewById(R.id.dimmer);
        }
        // This shows the dimmer for this popup at its base alpha over 200 ms.
        dimmer.showWithDuration(this, dimmer.baseAlpha, 200);
    }

    /**
     * dimmer is set only in attachTo, so this call needs an earlier attachTo or it throws.
     */
    @Override
    public final void removeFromParent() {
        ((FragmentActivity) getContext()).getSupportFragmentManager().popBackStackImmediate();
        dimmer.hide(this);
        super.removeFromParent();
    }

    @Override
    public final boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public final boolean shouldClipToAnchor() {
        return true;
    }
}
