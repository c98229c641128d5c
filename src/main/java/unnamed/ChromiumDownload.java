/*
 * Wraps a native DownloadItem as an app-level Download and keeps the two in step. The constructor
 * copies title, MIME type, sizes and state from the item, then registers a DownloadObserver that
 * pushes later progress, name, file and state changes back into this object. Setting the file
 * target has two sides: DownloadPathDelegate stores the native callback and onFinish asks for it
 * to run. Whichever of the two comes second calls runTargetCallback, which reports the file path
 * and frees the callback.
 */
package unnamed;

import com.opera.android.op.DownloadItem;
import com.opera.android.op.DownloadTargetArguments;
import com.opera.android.op.OpCallback;

import java.io.File;

public final class ChromiumDownload extends Download {
    final DownloadItem item;
    private final DownloadObserver observer;
    /**
     * Native callback stored by DownloadPathDelegate. It is null before that happens and again
     * after releaseCallback.
     */
    OpCallback callback;
    /**
     * Set by onFinish while callback is still null, so that DownloadPathDelegate runs the callback
     * as soon as it stores it.
     */
    boolean runPending = false;

    public ChromiumDownload(DownloadItem item, String filePath,
                            String fileName, DownloadItem.DownloadState state, boolean paused) {
        super(new File(filePath));
        this.title = fileName;
        // This runs before item is assigned, which works because updateState reads only its
        // arguments.
        updateState(state, paused);
        this.mimeType = item.GetMimeType();
        this.totalBytes = item.GetSize();
        this.downloadedBytes = item.GetReceivedBytes();
        this.item = item;
        this.observer = new DownloadObserver(this, (byte) 0);
        this.item.AddObserver(this.observer);
    }

    /**
     * A true paused flag overrides the native state. CANCELLED and INTERRUPTED both become FAILED,
     * and any native state not listed leaves the current state unchanged.
     */
    final void updateState(DownloadItem.DownloadState state, boolean paused) {
        if(paused) {
            setState(DownloadState.PAUSED);
        } else {
            switch (state){
                case CANCELLED:
                    setState(DownloadState.FAILED);
                    break;
                case COMPLETE:
                    setState(DownloadState.COMPLETED);
                    break;
                case INTERRUPTED:
                    setState(DownloadState.FAILED);
                    break;
                case IN_PROGRESS:
                    setState(DownloadState.IN_PROGRESS);
                    break;
            }
        }
    }

    @Override
    public final void pause() {
        item.Pause();
    }

    @Override
    public final void resume() {
        item.Resume();
    }

    @Override
    public final void stop() {
        removeFromBackend();
        // Unlike cancel, stop also deletes the file on disk after detaching the native item.
        if (!file.delete()) {
            new StringBuilder("Failed to delete ").append(file.getAbsolutePath());
        }
    }

    private void removeFromBackend() {
        item.Remove();
        releaseCallback();
    }

    @Override
    public final void cancel() {
        removeFromBackend();
    }

    @Override
    public final void onFinish() {
        // The target callback may not have arrived yet; run it once it does
        if (callback == null) {
            runPending = true;
        } else {
            runTargetCallback();
        }
    }

    /**
     * Nulling the field after delete makes a second call do nothing, so removal and a finished run
     * can both release without freeing the native object twice.
     */
    private void releaseCallback() {
        if (callback != null) {
            callback.delete();
        }
        callback = null;
    }

    /**
     * Requires callback to be non-null. The args object is deleted right after Run, and the
     * callback is released so that it cannot run a second time.
     */
    final void runTargetCallback() {
        DownloadTargetArguments args = new DownloadTargetArguments();
        args.setTargetPath(file.getPath());
        callback.Run(args);
        args.delete();
        releaseCallback();
    }

    @Override
    public final void onFileChanged() {
        remove();
    }
}
