package unnamed;

import com.opera.android.op.GURL;

/**
 * A visited page.
 */
public final class HistoryVisit implements HistoryItem {
    final HistoryAdapter adapter;
    final long visitTime;
    final String title;
    final String url;
    /**
     * The host, used as the group key.
     */
    private final String host;
    /**
     * The id of this entry.
     */
    private final int id;
    /**
     * The group this visit belongs to.
     */
    public HistoryGroup group;

    public HistoryVisit(HistoryAdapter adapter, int id, long visitTime,
                 String title, String url, String host) {
        this.adapter = adapter;
        this.id = id;
        this.visitTime = visitTime;
        this.title = title;
        this.url = url;
        this.host = host;
    }

    /**
     * @return The id of the entry in the history database.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getType() {
        return ViewType.VISIT;
    }

    @Override
    public String getGroupKey() {
        return host;
    }

    @Override
    public void detach() {
        // Cleared before each rebuild. HistoryGroup.addChild sets it again.
        group = null;
    }

    @Override
    public void remove() {
        // Removes by URL through the history manager, not by id.
        adapter.historyManager.Remove(new GURL(url));
    }


}
