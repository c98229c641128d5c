// Stand-in for the web engine (Chromium content layer): a tab's session history. It keeps the
// committed entries and the current index; loads are run by the owning WebContents.
package org.chromium.content_public.browser;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    /** The FORWARD_BACK qualifier of a page transition (a back/forward move). */
    private static final int TRANSITION_FORWARD_BACK = 0x01000000;

    private final WebContents contents;
    final List<NavigationEntry> entries = new ArrayList<>();
    int currentIndex = -1;
    private boolean needsReload;
    /** Set whenever the entries or the current index change; cleared by needsRefresh(). */
    private boolean historyChanged;

    NavigationController(WebContents contents) {
        this.contents = contents;
    }

    /** Whether there is an entry before the current one. */
    public boolean a() {
        return currentIndex > 0;
    }

    /** Whether there is an entry after the current one. */
    public boolean b() {
        return currentIndex >= 0 && currentIndex < entries.size() - 1;
    }

    /** Whether the entry offset places away from the current one exists. */
    public boolean a(int offset) {
        int index = currentIndex + offset;
        return currentIndex >= 0 && index >= 0 && index < entries.size();
    }

    /** Goes offset entries back (negative) or forward; 0 reloads. Out of range does nothing. */
    public void b(int offset) {
        if (!a(offset)) {
            return;
        }
        if (offset == 0) {
            e();
            return;
        }
        int index = currentIndex + offset;
        NavigationEntry entry = entries.get(index);
        contents.startLoad(entry.url, entry.referrerUrl,
                (entry.transition & 0xff) | TRANSITION_FORWARD_BACK, index, true);
    }

    /** Loads the current entry again if setNeedsReload (d()) asked for it, e.g. after a crash. */
    public void c() {
        if (needsReload) {
            needsReload = false;
            e();
        }
    }

    /** Marks the current entry to be loaded again the next time c() is called. */
    public void d() {
        needsReload = true;
    }

    /** Reloads the current entry; does nothing when nothing has been committed yet. */
    public void e() {
        if (currentIndex < 0) {
            return;
        }
        NavigationEntry entry = entries.get(currentIndex);
        contents.startLoad(entry.url, entry.referrerUrl, LoadUrlParams.TRANSITION_RELOAD,
                currentIndex, true);
    }

    /** Starts loading params' URL as a new entry after the current one. */
    public void loadUrl(LoadUrlParams params) {
        String referrer = params.referrer != null ? params.referrer.url : null;
        contents.startLoad(params.url, referrer, params.transition, -1, params.browserInitiated);
    }

    /**
     * Whether the history changed (an entry committed, or the current index moved) since the
     * last time this was asked.
     */
    public boolean needsRefresh() {
        boolean changed = historyChanged;
        historyChanged = false;
        return changed;
    }

    /**
     * Replaces the history with restored entries (their URLs, and titles where known) and makes
     * current the current one, as a restored session does. The current entry loads now if the
     * contents are shown, else the next time they are shown (or c() is called).
     */
    public void restore(List<String> urls, List<String> titles, int current) {
        entries.clear();
        for (int i = 0; i < urls.size(); i++) {
            NavigationEntry entry = new NavigationEntry(urls.get(i), null,
                    LoadUrlParams.TRANSITION_RELOAD);
            String title = titles.get(i);
            if (title != null && !title.isEmpty()) {
                entry.title = title;
            }
            entries.add(entry);
        }
        currentIndex = entries.isEmpty() ? -1 : Math.max(0, Math.min(current, entries.size() - 1));
        needsReload = !entries.isEmpty();
        historyChanged = true;
        if (contents.shown) {
            c();
        }
    }

    /** Number of committed entries. */
    public int getEntryCount() {
        return entries.size();
    }

    /** The committed entry at index, 0 being the oldest. */
    public NavigationEntry getEntryAtIndex(int index) {
        return entries.get(index);
    }

    /** Index of the entry being shown, -1 before the first commit. */
    public int getLastCommittedEntryIndex() {
        return currentIndex;
    }

    /** The entry being shown, or null before the first commit. */
    public NavigationEntry getVisibleEntry() {
        return currentIndex >= 0 ? entries.get(currentIndex) : null;
    }

    /**
     * Commits entry: at targetIndex for a reload or a back/forward move, else as a new entry
     * that drops every entry after the current one.
     */
    void commit(NavigationEntry entry, int targetIndex) {
        if (targetIndex >= 0 && targetIndex < entries.size()) {
            // The entry already there takes the new page, so it keeps its identity (the unique
            // id the native tab reports for it), as the engine's entries do.
            entries.get(targetIndex).update(entry);
            currentIndex = targetIndex;
        } else {
            while (entries.size() > currentIndex + 1) {
                entries.remove(entries.size() - 1);
            }
            entries.add(entry);
            currentIndex = entries.size() - 1;
        }
        historyChanged = true;
    }
}
