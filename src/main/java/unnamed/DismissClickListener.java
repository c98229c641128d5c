/*
 * Click handler that dismisses the download confirmation fragment it was built for, without
 * saving.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final DownloadConfirmationFragment fragment;

    DismissClickListener(DownloadConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
