package unnamed;

import com.opera.android.op.HistoryEntry;
import com.opera.android.op.HistoryManager;
import com.opera.android.op.OpArguments;
import com.opera.android.op.OpCallback;
import com.opera.android.op.OpHistoryArguments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Suggests the open tabs, then the visited pages, whose URL or title contains the query. Pages that
 * speed dial already holds are left out, and each URL comes once.
 */
final class HistorySuggestionProvider implements SuggestionProviderSource {
    private final SpeedDialManager speedDial;
    private final List<UrlTitlePair> tabs;
    private final List<UrlTitlePair> history = new ArrayList<UrlTitlePair>();
    private final HistoryManager manager = new HistoryManager();

    HistorySuggestionProvider(SpeedDialManager speedDial, List<UrlTitlePair> tabs) {
        this.speedDial = speedDial;
        this.tabs = tabs;
        // The history manager sends the whole list, most recent first, whenever it changes.
        manager.SetCallback(new OpCallback() {
            @Override
            public void Run(OpArguments arguments) {
                if (arguments instanceof OpHistoryArguments) {
                    history.clear();
                    for (HistoryEntry entry : (Iterable<HistoryEntry>) ((OpHistoryArguments) arguments).getEntries()) {
                        history.add(new UrlTitlePair(entry.getUrl().spec(), entry.getTitle()));
                    }
                }
            }
        });
        manager.ForceUpdate();
    }

    @Override
    public final List<UrlTitlePair> query(String query) {
        List<UrlTitlePair> result = new ArrayList<UrlTitlePair>();
        Set<String> seen = new HashSet<String>();
        add(tabs, query, result, seen);
        add(history, query, result, seen);
        return result;
    }

    private void add(List<UrlTitlePair> pages, String query, List<UrlTitlePair> result, Set<String> seen) {
        for (UrlTitlePair page : pages) {
            if (page.url != null && page.matches(query) && !seen.contains(page.url)
                    && speedDial.findItemByUrl(page.url) == null) {
                seen.add(page.url);
                result.add(page);
            }
        }
    }
}
