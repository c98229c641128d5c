/*
 * Drag listener for the edit popup's header view. Only the move phase acts: moving a movable item
 * writes the title back, hides the keyboard and closes the popup, unless the fragment is already
 * being removed.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

final class FolderDragListener implements DragEventListener {

    final EditFolderFragment fragment;

    FolderDragListener(EditFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
    }

    @Override
    public final void onStart(DragHandler handler, Object item, View view) {
    }

    @Override
    public final void onMove(DragHandler handler, Object item, View view) {
        ListItem listItem = (ListItem) item;
        if (listItem.isMovable()) {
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

    @Override
    public final void onMoveAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
    }

    @Override
    public final void onEndAt(DragHandler handler, Object item, View view, float offsetX, float offsetY) {
    }

    @Override
    public final void onEnd(DragHandler handler, Object item, View view) {
    }
}
