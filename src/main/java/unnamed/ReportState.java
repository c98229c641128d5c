package unnamed;

/**
 * The last activity lifecycle stage that TrackerGroup passed on to its trackers: attached
 * (STARTED), presented (RESUMED), or none (STOPPED).
 */
public final class ReportState {
    public static final int STOPPED = 0;
    public static final int STARTED = 1;
    public static final int RESUMED = 2;

    private ReportState() {
    }
}
