/*
 * Click handler for the second edit-toolbar item; it calls BookmarksFragment.deleteSelection on
 * the provider's fragment.
 */
package unnamed;

import android.view.View;

final class MoveClickListener implements View.OnClickListener {
    final ActionProvider2 provider;

    MoveClickListener(ActionProvider2 provider) {
        this.provider = provider;
    }

    @Override
    public final void onClick(View view) {
        BookmarksFragment.deleteSelection(this.provider.fragment);
    }
}
