// Stand-in for the native library (the app's native sync core): Robolectric shadows that give the
// native methods of com.opera.android.sync.SyncedSession and SyncedSessionWindow plain Java bodies.
// A session of the signed-in account (as ShadowNativeSyncManager's server keeps it) has one window,
// which holds the session's tabs in order; any other session has none. A tab is handed over as the
// app reads it: its address, the address it shows (opened and copied), and its title (shown).
package com.opera.android.sync;

import com.opera.android.op.SyncedTabData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.NativeCallbacks;

@Implements(value = SyncedSession.class, isInAndroidSdk = false)
public class ShadowSyncedSession {
    /** The one window of a session. */
    static final long WINDOW_ID = 1;

    @Implementation
    protected static SyncedSessionWindow[] nativeGetSessionWindows(String name) {
        ShadowNativeSyncManager.DeviceSession session = ShadowNativeSyncManager.session(name);
        if (session == null || session.tabs.isEmpty()) {
            return new SyncedSessionWindow[0];
        }
        return new SyncedSessionWindow[] {(SyncedSessionWindow) NativeCallbacks.call(
                SyncedSessionWindow.class, "create", name, WINDOW_ID, 0, 0, session.lastModified)};
    }

    /** SyncedSessionWindow's natives. */
    @Implements(value = SyncedSessionWindow.class, isInAndroidSdk = false)
    public static class ShadowSyncedSessionWindow {
        @Implementation
        protected static SyncedSessionTab[] nativeGetWindowTabs(String sessionName, long windowId) {
            ShadowNativeSyncManager.DeviceSession session = ShadowNativeSyncManager.session(sessionName);
            if (session == null || windowId != WINDOW_ID) {
                return new SyncedSessionTab[0];
            }
            SyncedSessionTab[] result = new SyncedSessionTab[session.tabs.size()];
            for (int i = 0; i < result.length; i++) {
                SyncedTabData tab = session.tabs.get(i);
                result[i] = (SyncedSessionTab) NativeCallbacks.call(SyncedSessionTab.class,
                        "create", windowId, (long) (i + 1), sessionName, session.lastModified,
                        tab.getUrl().spec(), tab.getVisible_url().spec(), tab.getTitle());
            }
            return result;
        }
    }
}
