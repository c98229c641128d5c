/*
 * Click handler that only dismisses the editor fragment. It saves nothing itself.
 */
package unnamed;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {

    final BookmarkEditorFragment fragment;

    SaveClickListener(BookmarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
