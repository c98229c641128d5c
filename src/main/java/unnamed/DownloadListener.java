package unnamed;

/**
 * Told of taps on the two buttons of a download row.
 */
public interface DownloadListener {
    /** The button that pauses, resumes, retries or opens, as the row's state says. */
    void onActionButtonClick(Download download);

    /** The button that deletes the download. */
    void onSecondaryButtonClick(Download download);
}
