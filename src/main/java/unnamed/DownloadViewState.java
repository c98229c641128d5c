package unnamed;

/**
 * What a download row shows. The values are compared with ==; 0 stands for a row that shows no
 * state yet.
 */
public final class DownloadViewState {
    public static final int IN_PROGRESS = 1;
    public static final int PAUSED = 2;
    public static final int FAILED = 3;
    public static final int FINISHED = 4;

    private DownloadViewState() {
    }
}
