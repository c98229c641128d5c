/*
 * OK button handler; it calls save(false), so any name clash is confirmed before anything is
 * overwritten.
 */
package unnamed;

import android.view.View;

final class SaveClickListener2 implements View.OnClickListener {
    final DownloadConfirmationFragment fragment;

    SaveClickListener2(DownloadConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.save(false);
    }
}
