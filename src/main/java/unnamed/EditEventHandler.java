/*
 * Bus subscriber tied to one EditFolderFragment. It closes the popup when asked to, or when the
 * folder being edited is deleted. It also fades the fragment's content block in or out when that
 * folder's visibility flag changes.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;

final class EditEventHandler {

    final EditFolderFragment fragment;

    private EditEventHandler(EditFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public final void onBandaidChanged(BooleanHolder event) {
        // Stored before closing, so onCreateAnimation can pick an instant exit when the value is
        // false.
        fragment.animateEnabled = event.value;
        // Closing writes the typed title back to the folder, hides the keyboard and pops the back
        // stack; it is skipped if the fragment is already being removed.
        if (!fragment.isRemoving()) {
            if (fragment.getView() != null) {
                EditText editText = (EditText) fragment.getView().findViewById(2131624210);
                if (fragment.folder != null) {
                    fragment.folder.setTitle(editText.getText().toString());
                }
                ViewUtils.hideKeyboard(fragment);
            }
            fragment.getFragmentManager().popBackStack();
        }
    }

    @Subscribe
    public final void onFolderDeleted(ItemWrapper item) {
        if (item.item == fragment.folder) {
            // Because folder is cleared first, the close path below does not write the title back.
            fragment.folder = null;
            if (!fragment.isRemoving()) {
                if (fragment.getView() != null) {
                    EditText editText = (EditText) fragment.getView().findViewById(2131624210);
                    if (fragment.folder != null) {
                        fragment.folder.setTitle(editText.getText().toString());
                    }
                    ViewUtils.hideKeyboard(fragment);
                }
                fragment.getFragmentManager().popBackStack();
            }
        }
    }

    @Subscribe
    public final void onFolderVisibilityChanged(IdFlagPair event) {
        // Events for other folders, or for a fragment without a folder, are ignored.
        if (fragment.folder == null || fragment.folder.getId() != event.id) {
            return;
        }
        if (event.flag) {
            View contents = fragment.getView().findViewById(2131624209).findViewById(2131624216);
            contents.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(fragment.getResources().getInteger(2131689480));
            contents.startAnimation(animation);
        } else {
            View contents = fragment.getView().findViewById(2131624209).findViewById(2131624216);
            // A block that is already GONE gets no fade. Otherwise HideAnimationListener sets it
            // to GONE once the fade-out ends.
            if (contents.getVisibility() != View.GONE) {
                AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(fragment.getResources().getInteger(2131689480));
                animation.setAnimationListener(new HideAnimationListener(fragment, contents));
                contents.startAnimation(animation);
            }
        }
    }

    EditEventHandler(EditFolderFragment fragment, byte unused) {
        this(fragment);
    }
}
