/*
 * Closes the favorite edit dialog on click, discarding any edits in the title and address fields.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final FavoriteEditFragment fragment;

    CancelClickListener(FavoriteEditFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}
