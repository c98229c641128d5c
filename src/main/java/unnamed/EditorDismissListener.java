/*
 * Dismiss callback the dimmers use to close the edit popup. It writes the title field back to the
 * folder when one is set, hides the keyboard and pops the back stack, unless the fragment is
 * already being removed.
 */
package unnamed;

import android.widget.EditText;

final class EditorDismissListener implements Dismissable {

    final EditFolderFragment fragment;

    EditorDismissListener(EditFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void dismiss() {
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
