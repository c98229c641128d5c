/*
 * Opens a folder browser when the folder label is tapped. It hides the keyboard and starts from
 * the chosen folder or the downloads_location setting, creating that directory if it is missing.
 * It then hooks up a FileSelectCallback so that the picked folder flows back to the fragment.
 */
package unnamed;

import android.view.View;

import java.io.File;

final class FolderClickListener implements View.OnClickListener {
    final DownloadConfirmationFragment fragment;

    FolderClickListener(DownloadConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewUtils.hideKeyboard(fragment.getActivity());
        String folderPath = fragment.getDownloadFolderPath();
        File folderFile = new File(folderPath);
        if (!folderFile.exists()) {
            AndroidUtils.ensureDirectory(folderFile);
        }
        FolderBrowser browser = FolderBrowser.newInstance(folderPath);
        browser.callback = new FileSelectCallback(this);
    }
}
