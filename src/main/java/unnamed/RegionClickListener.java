/*
 * Handles a click on a region radio button while the dialog is active: it stores the button's
 * tagged pair as the selection and dismisses the dialog, and onPause then applies the choice.
 */
package unnamed;

import android.view.View;

final class RegionClickListener
implements View.OnClickListener {
    final RegionPickerDialog dialog;

    RegionClickListener(RegionPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!this.dialog.isDetached() && this.dialog.isAdded() && !this.dialog.isRemoving()) {
            this.dialog.selected = (CountryLanguagePair)view.getTag();
            this.dialog.dismissDialog();
        }
    }
}
