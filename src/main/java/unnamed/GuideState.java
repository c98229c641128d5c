package unnamed;

/**
 * The first-run guide's state: SHOWN while the guide pages cover the browser, DONE once the user
 * has finished or skipped it (and on every run after the first).
 */
public final class GuideState {
    public static final int SHOWN = 1;
    public static final int DONE = 2;

    private GuideState() {
    }
}
