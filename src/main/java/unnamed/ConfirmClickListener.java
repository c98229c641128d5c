/*
 * Saves the editor's input when it is valid. If the parent was cleared, it is first restored from
 * the folder path. It then builds the item from the title and original, calls findItemIn for a new
 * item or moveItemInto otherwise, and dismisses the editor. Invalid input leaves the editor open.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final BookmarkEditorFragment fragment;

    ConfirmClickListener(BookmarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.hasValidInput()) {
            if (fragment.parent == null) {
                fragment.parent = fragment.folderPath.resolve(fragment.store);
            }
            BookmarkItem item = fragment.createItem(fragment.titleField.getText().toString(), fragment.original);
            if (fragment.isNewItem()) {
                fragment.store.findItemIn(item, fragment.parent);
            } else {
                fragment.store.moveItemInto(item, fragment.parent);
            }
            fragment.dismiss();
        }
    }
}
