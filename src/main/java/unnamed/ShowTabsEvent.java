package unnamed;

/**
 * Asks for the tabs to be shown. It carries nothing, so one instance serves every post.
 */
public final class ShowTabsEvent {

    public static final ShowTabsEvent INSTANCE = new ShowTabsEvent();

    private ShowTabsEvent() {
    }
}
