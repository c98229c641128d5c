/*
 * Holds one window of a synced session, created by native code through create, with lastAccess
 * converted from epoch milliseconds to a Date. The window's tabs are fetched from native code by
 * session name and windowId.
 */
package com.opera.android.sync;

import java.util.Date;

import unnamed.CalledFromNative;
import unnamed.DisplayMode;

public class SyncedSessionWindow {
    public final String name;
    public final long windowId;
    private final int flags;
    private final int state;
    private final Date lastAccess;

    @CalledFromNative
    private static SyncedSessionWindow create(String name, long windowId, int flags, int state, long lastAccess) {
        return new SyncedSessionWindow(name, windowId, flags, state, lastAccess);
    }

    private SyncedSessionWindow(String name, long windowId, int flags, int state, long lastAccess) {
        this.name = name;
        this.windowId = windowId;
        this.flags = flags;
        this.state = DisplayMode.fromValue(state);
        this.lastAccess = new Date(lastAccess);
    }

    private static native SyncedSessionTab nativeGetWindowTab(String sessionName, long windowId, int tabIndex);

    public static native SyncedSessionTab[] nativeGetWindowTabs(String sessionName, long windowId);

    /**
     * Identity is windowId alone. hashCode keeps only its low 32 bits, so ids that differ only
     * above bit 31 share a hash but stay unequal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SyncedSessionWindow && ((SyncedSessionWindow)o).windowId == this.windowId;
    }

    @Override
    public int hashCode() {
        return (int)this.windowId;
    }
}
