package unnamed;

/**
 * One numbered webapp activity (WebappActivity0 to WebappActivity9) and the webapp it shows.
 */
public final class WebappSlot {
    /** The class-name suffix of the activity. */
    public final int index;
    /** The webapp shown in that activity; null while the slot is unused. */
    public final String webappId;

    public WebappSlot(int index, String webappId) {
        this.index = index;
        this.webappId = webappId;
    }
}
