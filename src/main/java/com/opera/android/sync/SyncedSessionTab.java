/*
 * Holds one tab of a synced window, created by native code through create. lastAccess is converted
 * from epoch milliseconds to a Date, and url, title and favicon are exposed for display.
 */
package com.opera.android.sync;

import java.util.Date;

import unnamed.CalledFromNative;

public class SyncedSessionTab {
    private final long windowId;
    private final long tabId;
    private final String sessionKey;
    private final Date lastAccess;
    public final String url;
    public final String title;
    public final String favicon;

    @CalledFromNative
    private static SyncedSessionTab create(
            final long windowId,
            final long tabId,
            final String sessionKey,
            final long lastAccess,
            final String url,
            final String title,
            final String favicon) {
        return new SyncedSessionTab(windowId, tabId, sessionKey, lastAccess, url, title, favicon);
    }

    private SyncedSessionTab(
            final long windowId,
            final long tabId,
            final String sessionKey,
            final long lastAccess,
            final String url,
            final String title,
            final String favicon) {
        this.windowId = windowId;
        this.tabId = tabId;
        this.sessionKey = sessionKey;
        this.lastAccess = new Date(lastAccess);
        this.url = url;
        this.title = title;
        this.favicon = favicon;
    }

    /**
     * Two tabs are equal when windowId and tabId both match. The session key, access time and page
     * data are ignored.
     */
    @Override
    public boolean equals(final Object obj) {
        return obj instanceof SyncedSessionTab
                && ((SyncedSessionTab)obj).windowId == this.windowId
                && ((SyncedSessionTab)obj).tabId == this.tabId;
    }

    /**
     * Sums the low 32 bits of both ids, which stays consistent with equals because equal tabs
     * share both ids. Example: windowId 3 with tabId 5 gives 8, as does windowId 5 with tabId 3.
     */
    @Override
    public int hashCode() {
        return (int)this.windowId + (int)this.tabId;
    }
}
