/*
 * One navigation-history entry: a URL, a title, a display title, optional favicon bytes and
 * optional search-engine data. TabHistory.readFrom builds entries and TabSessionState.writeTo
 * serializes them. TabManager2.restoreSession may overwrite displayTitle.
 */
package unnamed;

public final class HistoryEntry2 {

    public final String url;

    public final String title;

    public String displayTitle;

    public final byte[] iconData;

    public final int extraType;

    public final String extraName;

    public final String extraValue;

    public HistoryEntry2(String url, String title, String displayTitle) {
        this(url, title, displayTitle, null, null);
    }

    public HistoryEntry2(String url, String title, String displayTitle,
                         byte[] iconData, SearchEngine extra) {
        this.url = url;
        this.title = title;
        this.displayTitle = displayTitle;
        this.iconData = iconData;
        // An unusable or null engine leaves every extra field empty and extraType 0. Otherwise the
        // provider id, template URL and decoded query are copied in.
        if (SearchEngine.isUnusable(extra)) {
            extraType = 0;
            extraName = null;
            extraValue = null;
        } else {
            extraType = extra.getProvider().getId();
            extraName = extra.getTemplateUrl();
            extraValue = extra.getDecodedQuery();
        }
    }

    public final boolean hasExtra() {
        // A provider id of zero or below counts as no extra, so writeTo stores such an entry
        // without its extra fields.
        return extraType > 0;
    }
}
