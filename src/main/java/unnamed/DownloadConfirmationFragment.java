/*
 * Lets the user confirm where a download is saved, with a file name field, a folder picker and an
 * OK button that is enabled only once the download is ready and the name is non-empty. save
 * resolves clashes with other downloads or existing files, asking before it overwrites. It then
 * stores the chosen folder as the default and renames, resumes and finishes the download.
 * RemoveEventListener is registered on EventBus from onCreate until onDestroy, and onDestroy
 * reports dismissal through the given DismissListener, which ends the dialog flow.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public final class DownloadConfirmationFragment extends BaseFragment2 {
    final Download download;
    final DownloadManager2 downloadManager;
    private final DismissListener dismissListener;
    /**
     * The chosen target folder; when it is null, the downloads_location setting is used instead.
     */
    File folder;
    private TextView folderView;
    private View browseButton;
    EditText fileNameField;
    private View okButton;
    final RemoveEventListener removeListener;
    String originalPath;
    /**
     * The UpdateRunnable registered as the download's ready callback while the OK button waits;
     * null otherwise.
     */
    Runnable pendingRunnable;

    void setFolder(File folder) {
        // Only a different folder refreshes the label and the OK button.
        if (this.folder == null || !this.folder.equals(folder)) {
            this.folder = folder;
            updateFolderView();
        }
    }

    void save(boolean overwrite) {
        String fileName = fileNameField.getText().toString();
        File newFile = new File(getDownloadFolderPath(), fileName);
        DownloadManager2 manager = downloadManager;
        Download currentDownload = download;
        // Only downloads after this one in the manager list are searched; if this download is not
        // in the list, no clash with another download is checked.
        int downloadIndex = manager.downloads.indexOf(currentDownload);
        Download existingDownload = null;
        if (downloadIndex >= 0) {
            existingDownload = manager.findByFile(newFile, downloadIndex + 1);
        }
        // An existing file counts as a clash only when it is not the download's own file.
        boolean fileExists = !download.file.equals(newFile) && newFile.exists();
        boolean hasExistingDownload = existingDownload != null && existingDownload != download;
        if (hasExistingDownload || fileExists) {
            // The first pass only asks; the dialog's positive button calls save(true), which comes
            // back here with overwrite set.
            if (!overwrite) {
                DialogBuilder dialog = new DialogBuilder(getActivity());
                OverwriteDialogListener listener = new OverwriteDialogListener(this, (byte)0);
                dialog.setPositiveButton(2131361881, listener);
                dialog.setNegativeButton(2131361935, listener);
                dialog.setTitle(2131362238);
                Object[] args = new Object[]{newFile.getName()};
                dialog.setMessage(dialog.getContext().getString(2131362239, args));
                dialog.show();
                return;
            }
            // Stopping the other download also removes it from the manager.
            if (hasExistingDownload) {
                manager.stop(existingDownload);
            }
            // A failed delete is only logged, and saving continues.
            if (fileExists && !newFile.delete()) {
                AndroidUtils.logErrorTag("DownloadConfirmationFragment", "Failed to delete file: " + newFile.getPath());
            }
        }
        if (folder != null) {
            SettingsManager settings = AppServices.getSettings();
            String folderPath = folder.getPath();
            if (!TextUtils.equals(folderPath, settings.getString("downloads_location"))) {
                settings.putString("downloads_location", folderPath);
            }
        }
        // Later DownloadRemovedEvents must no longer refill the fields, since the download is
        // committed from here on.
        removeListener.active = false;
        if (!download.file.equals(newFile)) {
            download.setFile(newFile);
        }
        // A paused download is resumed, and finish(true) then raises the user notification.
        if (download.isPaused()) {
            download.resume();
        }
        download.finish(true);
        Toast.makeText(getActivity(), 2131361928, 0).show();
        dismiss();
    }

    void syncFromDownload() {
        // Refills the name and folder from the download only while originalPath is null or empty.
        if (TextUtils.isEmpty(originalPath)) {
            originalPath = download.file.getPath();
            fileNameField.setText(download.file.getName());
            setFolder(download.file.getParentFile());
        }
    }

    private DownloadConfirmationFragment(Download download, DismissListener dismissListener) {
        super(2130903096, 2131362250, false);
        removeListener = new RemoveEventListener(this, (byte)0);
        downloadManager = DownloadManager2.getInstance();
        this.download = download;
        this.dismissListener = dismissListener;
        FragmentController task = controller.create(
            ItemListRenderer.create(new DownloadToolbarItems((byte)0))
        );
        task.mode = 0;
        task.enabled = false;
    }

    // Static factory method
    public static DownloadConfirmationFragment newInstance(Download download, DismissListener dismissListener) {
        return new DownloadConfirmationFragment(download, dismissListener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds folder and originalPath from the download before any view exists; the listener
        // registered here is unregistered in onDestroy.
        folder = download.file.getParentFile();
        originalPath = download.file.getPath();
        EventBus.register(removeListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(2130903106, this.container);
        File currentFile = download.file;
        fileNameField = (EditText)this.container.findViewById(2131624185);
        fileNameField.setText(currentFile.getName());
        fileNameField.addTextChangedListener(new FileNameWatcher(this, (byte)0));
        folderView = (TextView)this.container.findViewById(2131624186);
        folderView.setOnClickListener(new FolderClickListener(this));
        browseButton = this.container.findViewById(2131624187);
        // This view dismisses the fragment without saving, which leads to onDestroy and the
        // dismissal callback.
        browseButton.setOnClickListener(new DismissClickListener(this));
        okButton = this.container.findViewById(2131624188);
        okButton.setOnClickListener(new SaveClickListener2(this));
        // Until the download is ready, OK stays disabled and UpdateRunnable is set as the
        // download's ready callback; markReady will run it to re-check the button.
        if (!download.ready) {
            okButton.setEnabled(false);
            pendingRunnable = new UpdateRunnable(this);
            Download dl = download;
            Runnable runnable = pendingRunnable;
            if (dl.ready) {
                runnable.run();
            } else {
                dl.readyCallback = runnable;
            }
        }
        long totalBytes = download.totalBytes;
        // The size is shown only when the total is known, that is, greater than zero.
        if (totalBytes > 0) {
            TextView sizeView = (TextView)controller.findView(2131623970);
            sizeView.setText(AndroidUtils.formatShortSize(getActivity(), totalBytes));
        }
        updateFolderView();
        return view;
    }

    private void updateFolderView() {
        folderView.setText(folder == null ? null : folder.getName());
        updateOkButton();
    }

    final String getDownloadFolderPath() {
        return folder != null ? folder.getPath() : AppServices.getSettings().getString("downloads_location");
    }

    final void updateOkButton() {
        // Example: a ready download with an empty name gives a disabled button, and typing one
        // character enables it through FileNameWatcher.
        boolean enabled = download.ready && !TextUtils.isEmpty(fileNameField.getText());
        okButton.setEnabled(enabled);
    }

    @Override
    public final void onDestroyView() {
        // Detaches the pending callback so that markReady cannot touch this fragment's views after
        // they are gone.
        if (pendingRunnable != null) {
            Download dl = download;
            Runnable runnable = pendingRunnable;
            if (dl.readyCallback != null) {
                dl.readyCallback = null;
            }
            pendingRunnable = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        EventBus.unregister(removeListener);
        // Unregistering first keeps events away from the fragment during teardown. With
        // DismissCallback, the dismissal then ends in notifyFinished, which stops a download that
        // was never finished.
        dismissListener.onDismissed();
        super.onDestroy();
    }
}
