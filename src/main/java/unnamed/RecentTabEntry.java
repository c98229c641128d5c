package unnamed;

/**
 * A recently closed tab: its title and URL, as kept by RecentlyClosedTabs.
 */
public final class RecentTabEntry {
    public final String title;
    public final String url;

    public RecentTabEntry(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
