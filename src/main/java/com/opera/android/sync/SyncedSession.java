/*
 * Holds one synced session built by native code through create, with lastModified turned from
 * epoch milliseconds into a Date. The session's windows are fetched from native code by session
 * name.
 */
package com.opera.android.sync;

import java.util.Date;

import unnamed.CalledFromNative;
import unnamed.SyncType;

public class SyncedSession {
    public final String name;
    public final String displayName;
    private final int syncType;
    public final Date lastModified;

    @CalledFromNative
    private static SyncedSession create(String name, String displayName, int syncType, long lastModified) {
        return new SyncedSession(name, displayName, syncType, lastModified);
    }

    private SyncedSession(String name, String displayName, int syncType, long lastModified) {
        this.name = name;
        this.displayName = displayName;
        this.syncType = SyncType.fromValue(syncType);
        this.lastModified = new Date(lastModified);
    }

    public static native SyncedSessionWindow[] nativeGetSessionWindows(String name);

    /**
     * Equality and hashCode use only name, so two sessions with the same name match even if their
     * other fields differ. name must be non-null, since both methods call into it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SyncedSession && ((SyncedSession)o).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
