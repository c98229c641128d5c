/*
 * Click handler for the first edit-toolbar item; it calls BookmarksFragment.editSelection on the
 * provider's fragment.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final ActionProvider2 provider;

    DeleteClickListener(ActionProvider2 provider) {
        this.provider = provider;
    }

    @Override
    public final void onClick(View view) {
        BookmarksFragment.editSelection(provider.fragment);
    }
}
