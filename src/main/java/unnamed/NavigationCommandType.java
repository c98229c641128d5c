package unnamed;

/**
 * Types of a NavigationCommand, which BrowserEventHandler hands to the active tab. In find in
 * page: LOAD_URL starts a search for the command's text, RELOAD moves to the next match,
 * CLEAR_HISTORY to the previous one, and TOGGLE_FULLSCREEN ends the search.
 */
public final class NavigationCommandType {
    public static final int LOAD_URL = 1;
    public static final int RELOAD = 2;
    public static final int CLEAR_HISTORY = 3;
    public static final int TOGGLE_FULLSCREEN = 4;
    /** Back; MainEventHandler also leaves the EDITING action bar mode on it. */
    public static final int BACK = 5;

    private NavigationCommandType() {
    }
}
