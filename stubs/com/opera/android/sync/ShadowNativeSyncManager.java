// Stand-in for the native library (the app's native sync core): a Robolectric shadow that gives
// com.opera.android.sync.NativeSyncManager's native methods plain Java bodies. The sync server is
// not rebuilt: the stand-in keeps the sign-in state, the device id, the token and this device's
// tabs, reports each status change back through NativeSyncManager.statusChanged, and knows of no
// other device's sessions.
package com.opera.android.sync;

import com.opera.android.op.SyncedTabData;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import unnamed.NativeCallbacks;

@Implements(className = "com.opera.android.sync.NativeSyncManager", isInAndroidSdk = false)
public class ShadowNativeSyncManager {
    /** Status values as SyncController reads them. */
    static final int STATUS_SIGNED_OUT = 0;
    static final int STATUS_SYNCED = 1;
    static final int STATUS_WAITING = 2;
    static final int STATUS_SYNCING = 3;

    static int status = STATUS_SIGNED_OUT;
    static String email;
    static String username;
    static String password;
    static String deviceId;
    static String tokenObjectId;
    static String tokenPayload;
    static int lastErrorCode;
    static String lastErrorMessage;
    static boolean restoring;
    static int activeTab = -1;
    /** This device's tabs, in order. */
    static final List<SyncedTabData> tabs = new ArrayList<SyncedTabData>();

    @Resetter
    public static void reset() {
        status = STATUS_SIGNED_OUT;
        email = username = password = deviceId = tokenObjectId = tokenPayload = null;
        lastErrorCode = 0;
        lastErrorMessage = null;
        restoring = false;
        activeTab = -1;
        tabs.clear();
    }

    public static boolean isSignedIn() {
        return email != null;
    }

    private static void setStatus(int newStatus) {
        if (status != newStatus) {
            status = newStatus;
            NativeCallbacks.callStatic("com.opera.android.sync.NativeSyncManager", "statusChanged", newStatus);
        }
    }

    @Implementation
    protected static void nativeLoggedIn(String _email, String _username, String _password) {
        email = _email;
        username = _username;
        password = _password;
        setStatus(STATUS_SYNCED);
    }

    @Implementation
    protected static void nativeLogout() {
        email = username = password = null;
        tokenObjectId = tokenPayload = null;
        setStatus(STATUS_SIGNED_OUT);
    }

    @Implementation
    protected static int nativeGetStatus() {
        return status;
    }

    /** The account's user name, or its e-mail when it has none; null when signed out. */
    @Implementation
    protected static String nativeGetDisplayName() {
        if (email == null) {
            return null;
        }
        return username != null && username.length() > 0 ? username : email;
    }

    /**
     * Signed in: one sync round (syncing, then synced once the main thread runs). Signed out: the
     * credentials are asked for.
     */
    @Implementation
    protected static void nativeSyncAll() {
        if (email == null) {
            NativeCallbacks.callStatic("com.opera.android.sync.NativeSyncManager", "requestLogin", "");
            return;
        }
        setStatus(STATUS_SYNCING);
        NativeCallbacks.post(new Runnable() {
            @Override
            public void run() {
                if (status == STATUS_SYNCING) {
                    setStatus(STATUS_SYNCED);
                }
            }
        });
    }

    @Implementation
    protected static void nativeSetDeviceId(String _deviceId) {
        deviceId = _deviceId;
    }

    @Implementation
    protected static void nativeGotToken(String _objectId, String _jsonPayload) {
        tokenObjectId = _objectId;
        tokenPayload = _jsonPayload;
    }

    /** A failed request: sync waits until it is retried. */
    @Implementation
    protected static void nativeError(int _tag, int code, String message) {
        lastErrorCode = code;
        lastErrorMessage = message;
        if (email != null) {
            setStatus(STATUS_WAITING);
        }
    }

    /** Sessions of the account's other devices: none are known without the server. */
    @Implementation
    protected static SyncedSession[] nativeGetSyncedSessions() {
        return new SyncedSession[0];
    }

    @Implementation
    protected static void nativeStartSessionRestore() {
        restoring = true;
    }

    @Implementation
    protected static void nativeFinishSessionRestore() {
        restoring = false;
    }

    @Implementation
    protected static void nativeInsertTab(int _position, SyncedTabData _tab) {
        tabs.add(Math.max(0, Math.min(_position, tabs.size())), _tab);
    }

    @Implementation
    protected static void nativeRemoveTab(int _position) {
        if (_position >= 0 && _position < tabs.size()) {
            tabs.remove(_position);
            if (activeTab >= tabs.size()) {
                activeTab = tabs.size() - 1;
            }
        }
    }

    @Implementation
    protected static void nativeUpdateTab(int _position, SyncedTabData _tab) {
        if (_position >= 0 && _position < tabs.size()) {
            tabs.set(_position, _tab);
        }
    }

    @Implementation
    protected static void nativeSetActiveTab(int _position) {
        activeTab = _position;
    }
}
