/*
 * Click handler that PopupBase installs on the popup view itself, so a click reaching that view
 * dismisses the popup.
 */
package unnamed;

import android.view.View;

final class DismissOnClickListener
    implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }

    final PopupBase popup;

    DismissOnClickListener(PopupBase popupbase) {
        popup = popupbase;
    }
}
