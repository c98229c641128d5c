/*
 * Handles a click on the editor's parent label. It clears focus, hides the keyboard, creates the
 * picker fragment starting at the current parent (or the root folder if the parent was cleared),
 * and attaches a callback that applies the chosen folder.
 */
package unnamed;

import android.view.View;
import android.view.Window;

final class FolderPickerClickListener implements View.OnClickListener {

    final BookmarkEditorFragment fragment;

    FolderPickerClickListener(BookmarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Window window = fragment.getActivity().getWindow();
        ViewUtils.clearFocus(window);
        ViewUtils.hideKeyboard(window);
        BookmarkFolder parent =
                fragment.parent != null ? fragment.parent : fragment.store.getRootFolder();
        BookmarkBaseFragment fragment =
                BookmarkBaseFragment.newInstance(parent, 3);
        fragment.callback = new FolderPickerCallback(this, this.fragment.original);
    }
}
