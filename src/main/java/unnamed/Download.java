/*
 * Base model of one download: its file, byte counts, lifecycle state and ready and finished flags,
 * with subclasses supplying pause, resume, stop and cancel. Changes to state and progress,
 * finishing and removal are posted as events, but only after enableEvents has been called, and
 * they also drive DownloadNotificationManager. markReady runs a one-shot callback, which the
 * confirmation fragment uses to enable its OK button.
 */
package unnamed;

import android.os.SystemClock;

import java.io.File;

public abstract class Download {
    protected DownloadState state;
    public String title;
    public String mimeType;
    public File file;
    public long downloadedBytes;
    public long totalBytes;
    boolean finished;
    boolean ready;
    Runnable readyCallback;
    /**
     * -1 means the value has not been read yet; getLastModified fills it lazily once the download
     * is COMPLETED.
     */
    protected long lastModified = -1;
    protected boolean eventsEnabled = false;

    public Download(File file, boolean ready) {
        this.file = file;
        // Every download starts in COMPLETED; subclasses change the state through setState.
        state = DownloadState.COMPLETED;
        this.ready = ready;
    }

    public Download(File file) {
        this(file, false);
    }

    public final String getTitle() {
        // Falls back to the file name, then to an empty string.
        return title != null ? title : file != null ? file.getName() : "";
    }

    public final void setFile(File file) {
        // Assigning an equal file does nothing, so onFileChanged fires only on a real change.
        if (!file.equals(this.file)) {
            File previousFile = this.file;
            this.file = file;
            onFileChanged();
        }
    }

    public void onFileChanged() {
    }

    public final void markReady() {
        // The callback runs at most once and is then cleared, so a second call does nothing.
        if (!ready) {
            ready = true;
            if (readyCallback != null) {
                readyCallback.run();
                readyCallback = null;
            }
        }
    }

    public final void finish(boolean notifyUser) {
        // finished is set before notifications are requested, because ensureNotification and
        // updateNotification act only on finished downloads.
        finished = true;
        onFinish();
        postEvent(new DownloadFinishedEvent(this));
        if (notifyUser) {
            DownloadNotificationManager.getInstance().ensureNotification(this);
            if ( state == DownloadState.COMPLETED) {
                DownloadNotificationManager.getInstance().updateNotification(this);
            }
        }
    }

    public void onFinish() {
    }

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();
    public abstract void cancel();

    public final boolean isInProgress() {
        return state == DownloadState.IN_PROGRESS;
    }

    public final boolean isPaused() {
        return state == DownloadState.PAUSED;
    }

    public final DownloadState getState() {
        return state;
    }

    public final void setState(DownloadState newState) {
        // Repeating the current state posts nothing; reaching COMPLETED also asks for a media
        // scan.
        if (state != newState) {
            state = newState;
            postEvent(new DownloadStateEvent(this, state));
            DownloadNotificationManager.getInstance().updateNotification(this);
            if (newState == DownloadState.COMPLETED) {
                DownloadManager2.scanMediaFile(this);
            }
        }
    }

    public final void remove() {
        postEvent(new DownloadRemovedEvent(this));
        DownloadNotificationManager.getInstance().ensureNotification(this);
    }

    public final double getProgress() {
        // Example: 250 of 1000 bytes gives 0.25; an unknown total (0 or less) gives 0.0.
        return totalBytes <= 0 ? 0.0 : (double)downloadedBytes / totalBytes;
    }

    public final void setProgress(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        postEvent(new DownloadProgressEvent(this));
        if (state == DownloadState.IN_PROGRESS) {
            DownloadNotificationManager notificationManager = DownloadNotificationManager.getInstance();
            if (!notificationManager.isNotified(this)) {
                NotificationState notificationState = (NotificationState)notificationManager.notificationStates.get(this);
                // Example of the check below: a notification shown 600 ms ago at 40 percent, with
                // 41 percent now, gives no update, but 1000 ms after the last one it does. A
                // missing state, meaning nothing has been shown yet, always qualifies.
                int percent = (int)(getProgress() * 100.0);
                long currentTime = SystemClock.elapsedRealtime();
                // Throttle updates to changed progress at most once per second
                boolean needsUpdate = notificationState == null || (notificationState.lastPercent != percent || this.totalBytes <= 0) && currentTime - notificationState.lastUpdateTime >= 1000;
                // Even when an update is due, a notification is shown only for a download already
                // marked finished.
                if (needsUpdate && finished) {
                    notificationManager.showNotification(this);
                }
            }
        }
    }

    private void postEvent(Object event) {
        // Events posted before enableEvents are dropped. DownloadManager2.add enables them only
        // after inserting the download, so a finish done inside add posts no finished event.
        if (eventsEnabled) {
            EventBus.post(event);
        }
    }

    final void enableEvents() {
        eventsEnabled = true;
    }

    public final long getLastModified() {
        // The value is cached after the first read; until the download is COMPLETED it stays -1.
        if (lastModified == -1 && state == DownloadState.COMPLETED) {
            lastModified = file.lastModified();
        }
        return lastModified;
    }
}
