/*
 * Holds the values NavigationHistoryList reads from one history entry and serves them through
 * TabEntry: index() is the entry's unique ID, title() is the virtual URL and displayTitle() is the
 * title. iconData() always answers null and isValid() always answers true.
 */
package unnamed;

final class NavigationEntryData implements TabEntry {
    private final int id;
    private final String url;
    private final String virtualUrl;
    private final String title;
    /**
     * Null when page-state encoding failed on both attempts.
     */
    private final byte[] pageState;

    public NavigationEntryData(int id, String url, String virtualUrl,
            String title, byte[] pageState) {
        this.id = id;
        this.url = url;
        this.virtualUrl = virtualUrl;
        this.title = title;
        this.pageState = pageState;
    }

    @Override
    public final int index() {
        return this.id;
    }

    @Override
    public final String url() {
        return this.url;
    }

    @Override
    public final String title() {
        return this.virtualUrl;
    }

    @Override
    public final String displayTitle() {
        return this.title;
    }

    @Override
    public final byte[] iconData() {
        return null;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final byte[] pageState() {
        return this.pageState;
    }
}
