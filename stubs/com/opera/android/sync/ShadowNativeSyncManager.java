// Stand-in for the native library (the app's native sync core): a Robolectric shadow that gives
// com.opera.android.sync.NativeSyncManager's native methods plain Java bodies. The sync server is
// not rebuilt: the stand-in keeps the sign-in state, the device id, the token and this device's
// tabs, reports each status change back through NativeSyncManager.statusChanged, and keeps, as the
// server would, each account's device sessions (publish): a signed-in device publishes its tabs
// and its speed-dial favorites, lists the other devices' sessions of its account, and after each
// sync round puts the other devices' favorites into the native favorites' devices root.
package com.opera.android.sync;

import com.opera.android.op.Favorite;
import com.opera.android.op.Favorites;
import com.opera.android.op.Folder;
import com.opera.android.op.OpJNI;
import com.opera.android.op.SyncedTabData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /** One device's session as the server keeps it. */
    static final class DeviceSession {
        final String name;
        final String displayName;
        final long lastModified;
        final List<SyncedTabData> tabs;
        /** Speed-dial favorites: title, URL. */
        final List<String[]> favorites;

        DeviceSession(String name, String displayName, List<SyncedTabData> tabs, List<String[]> favorites) {
            this.name = name;
            this.displayName = displayName;
            this.lastModified = System.currentTimeMillis();
            this.tabs = new ArrayList<SyncedTabData>(tabs);
            this.favorites = new ArrayList<String[]>(favorites);
        }
    }

    /** The server's sessions: account e-mail, then session name (a device id). */
    static final Map<String, Map<String, DeviceSession>> server = new HashMap<String, Map<String, DeviceSession>>();

    @Resetter
    public static void reset() {
        status = STATUS_SIGNED_OUT;
        email = username = password = deviceId = tokenObjectId = tokenPayload = null;
        lastErrorCode = 0;
        lastErrorMessage = null;
        restoring = false;
        activeTab = -1;
        tabs.clear();
        server.clear();
    }

    /** Stores a device's session for the account on the server, replacing its earlier one. */
    static void publish(String account, String name, String displayName, List<SyncedTabData> deviceTabs) {
        publish(account, name, displayName, deviceTabs, new ArrayList<String[]>());
    }

    static void publish(String account, String name, String displayName, List<SyncedTabData> deviceTabs,
            List<String[]> deviceFavorites) {
        Map<String, DeviceSession> sessions = server.get(account);
        if (sessions == null) {
            sessions = new LinkedHashMap<String, DeviceSession>();
            server.put(account, sessions);
        }
        sessions.put(name, new DeviceSession(name, displayName, deviceTabs, deviceFavorites));
    }

    /** This device's favorites on the speed dial's first level (title, URL). */
    private static List<String[]> ownFavorites() {
        List<String[]> result = new ArrayList<String[]>();
        Folder root = Favorites.instance().local_root();
        for (int i = 0; i < root.Size(); i++) {
            Favorite favorite = root.Child(i);
            if (!favorite.IsFolder() && !favorite.IsSavedPage()) {
                result.add(new String[] {favorite.title(), favorite.url().spec()});
            }
        }
        return result;
    }

    /** The other devices' favorites of the signed-in account, by device name; none signed out. */
    private static void pullFavorites() {
        Map<String, List<String[]>> devices = new LinkedHashMap<String, List<String[]>>();
        Map<String, DeviceSession> sessions = email == null ? null : server.get(email);
        if (sessions != null) {
            for (DeviceSession session : sessions.values()) {
                if (!session.name.equals(ownSession()) && !session.favorites.isEmpty()) {
                    devices.put(session.displayName, session.favorites);
                }
            }
        }
        OpJNI.Favorites_SetDeviceFavorites(devices);
    }

    /** This device's session name on the server: its device id, once it has one. */
    private static String ownSession() {
        return deviceId != null && deviceId.length() > 0 ? deviceId : "local";
    }

    /** A signed-in device keeps its session on the server current. */
    private static void publishOwn() {
        if (email != null) {
            publish(email, ownSession(), android.os.Build.MODEL, tabs, ownFavorites());
        }
    }

    /** A session of the signed-in account, or null. */
    static DeviceSession session(String name) {
        Map<String, DeviceSession> sessions = email == null ? null : server.get(email);
        return sessions == null ? null : sessions.get(name);
    }

    public static boolean isSignedIn() {
        return email != null;
    }

    private static void setStatus(int newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (newStatus == STATUS_SYNCED || newStatus == STATUS_SIGNED_OUT) {
                pullFavorites();
            }
            NativeCallbacks.callStatic("com.opera.android.sync.NativeSyncManager", "statusChanged", newStatus);
        }
    }

    @Implementation
    protected static void nativeLoggedIn(String _email, String _username, String _password) {
        email = _email;
        username = _username;
        password = _password;
        publishOwn();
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
        // The session moves to the new name on the server.
        Map<String, DeviceSession> sessions = email == null ? null : server.get(email);
        if (sessions != null) {
            sessions.remove(ownSession());
        }
        deviceId = _deviceId;
        publishOwn();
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

    /** Sessions of the account's other devices, as the server keeps them; none when signed out. */
    @Implementation
    protected static SyncedSession[] nativeGetSyncedSessions() {
        List<SyncedSession> others = new ArrayList<SyncedSession>();
        Map<String, DeviceSession> sessions = email == null ? null : server.get(email);
        if (sessions != null) {
            for (DeviceSession session : sessions.values()) {
                if (!session.name.equals(ownSession())) {
                    others.add((SyncedSession) NativeCallbacks.callStatic("com.opera.android.sync.SyncedSession",
                            "create", session.name, session.displayName, 0, session.lastModified));
                }
            }
        }
        return others.toArray(new SyncedSession[others.size()]);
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
        publishOwn();
    }

    @Implementation
    protected static void nativeRemoveTab(int _position) {
        if (_position >= 0 && _position < tabs.size()) {
            tabs.remove(_position);
            if (activeTab >= tabs.size()) {
                activeTab = tabs.size() - 1;
            }
            publishOwn();
        }
    }

    @Implementation
    protected static void nativeUpdateTab(int _position, SyncedTabData _tab) {
        if (_position >= 0 && _position < tabs.size()) {
            tabs.set(_position, _tab);
            publishOwn();
        }
    }

    @Implementation
    protected static void nativeSetActiveTab(int _position) {
        activeTab = _position;
    }
}
