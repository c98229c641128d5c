// Stand-in for the native library (the app's native sync core): Robolectric shadows that give the
// native methods of com.opera.android.sync.SyncedSession and SyncedSessionWindow plain Java bodies.
// Without the sync server no other device's session is known (ShadowNativeSyncManager lists none),
// so a named session has no windows and a window no tabs.
package com.opera.android.sync;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SyncedSession.class, isInAndroidSdk = false)
public class ShadowSyncedSession {
    @Implementation
    protected static SyncedSessionWindow[] nativeGetSessionWindows(String name) {
        return new SyncedSessionWindow[0];
    }

    /** SyncedSessionWindow's natives. */
    @Implements(value = SyncedSessionWindow.class, isInAndroidSdk = false)
    public static class ShadowSyncedSessionWindow {
        @Implementation
        protected static SyncedSessionTab[] nativeGetWindowTabs(String sessionName, long windowId) {
            return new SyncedSessionTab[0];
        }
    }
}
