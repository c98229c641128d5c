/*
 * Keeps one process-wide list of recently closed tabs, each a title and URL, backed by
 * SharedPreferences and created lazily by init. The constructor loads the list at once; callers
 * then change items directly and call save to write it back. load reads up to ten numbered
 * title/URL key pairs, and save clears every key and rewrites the list from index 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedList;

public final class RecentlyClosedTabs {
    /**
     * Null until init runs; code that reads it directly must call init first.
     */
    public static RecentlyClosedTabs instance;
    public final LinkedList items = new LinkedList();
    private final SharedPreferences prefs;
    
    private RecentlyClosedTabs(final Context context) {
        this.prefs = context.getSharedPreferences("recently_closed_tabs", 0);
        this.load();
    }
    
    public static boolean isEmpty(final Context context) {
        init(context);
        return instance.items.isEmpty();
    }
    
    public static void init(final Context context) {
        if (RecentlyClosedTabs.instance == null) {
            RecentlyClosedTabs.instance = new RecentlyClosedTabs(context);
        }
    }
    
    /**
     * Reading stops at slot 9, so only the first ten saved entries come back.
     */
    private void load() {
        this.items.clear();
        for (int i = 0; i < 10; ++i) {
            final String string = this.prefs.getString("recently_closed_tabs_item_title_" + i, "");
            final String string2 = this.prefs.getString("recently_closed_tabs_item_url_" + i, "");
            // A slot with an empty URL is skipped without leaving a gap: with slot 3 empty, slots
            // 0, 1, 2 and 4 load as four entries in order.
            if (!TextUtils.isEmpty(string2)) {
                this.items.add(new RecentTabEntry(string, string2));
            }
        }
    }
    
    public final void save() {
        final SharedPreferences.Editor edit = this.prefs.edit();
        // Clearing first drops old numbered keys, so a shorter list leaves no stale slots;
        // removing one of three entries writes slots 0 and 1 and slot 2 is gone.
        edit.clear();
        int n = 0;
        for (final RecentTabEntry recentTabEntry : (LinkedList<RecentTabEntry>) this.items) {
            final StringBuilder append = new StringBuilder().append("recently_closed_tabs_item_title_");
            final int n2 = n;
            edit.putString(append.append(n2).toString(), recentTabEntry.title);
            edit.putString("recently_closed_tabs_item_url_" + n, recentTabEntry.url);
            ++n;
        }
        // apply writes in the background without blocking the caller.
        edit.apply();
    }
}
