/*
 * The four lifecycle states of a download; Download starts in COMPLETED.
 */
package unnamed;

public enum DownloadState {
    IN_PROGRESS, PAUSED, FAILED, COMPLETED
}
