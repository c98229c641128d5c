// Stand-in for the native library (the app's native sync core): a Robolectric shadow that gives
// com.opera.android.sync.NativeSyncManager's native methods plain Java bodies. The sync server is
// not rebuilt: the stand-in keeps the sign-in state (the account also in the app's files,
// app_native/sync_account, so that a new process starts signed in), the device id, the token and
// this device's tabs, reports each status change back through NativeSyncManager.statusChanged, and keeps, as the
// server would, each account's device sessions (publish): a signed-in device publishes its tabs
// and its speed-dial favorites, lists the other devices' sessions of its account, and after each
// sync round puts the other devices' favorites into the native favorites' devices root. Where the
// "sync.server.dir" setting (a system property) names a folder on this machine, the sessions are
// kept there in sessions.json, each with the time it was published, so that another start of the
// app (another device) finds them; without it they are kept in memory.
package com.opera.android.sync;

import com.opera.android.op.Favorite;
import com.opera.android.op.Favorites;
import com.opera.android.op.Folder;
import com.opera.android.op.GURL;
import com.opera.android.op.OpJNI;
import com.opera.android.op.SyncedTabData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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
    /** Whether the account kept in the app's files has been read since the process started. */
    static boolean accountRead;
    static int activeTab = -1;
    /** This device's session tag while it has no device id, made once as the sync core does. */
    static String sessionTag;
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

        /** Published now, by the server's clock (this machine's, not the device's). */
        DeviceSession(String name, String displayName, List<SyncedTabData> tabs, List<String[]> favorites) {
            this(name, displayName, java.time.Instant.now().toEpochMilli(), tabs, favorites);
        }

        DeviceSession(String name, String displayName, long lastModified, List<SyncedTabData> tabs,
                List<String[]> favorites) {
            this.name = name;
            this.displayName = displayName;
            this.lastModified = lastModified;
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
        accountRead = false;
        activeTab = -1;
        sessionTag = null;
        tabs.clear();
        server.clear();
    }

    /** The sessions file in the folder that the "sync.server.dir" setting names, or null. */
    private static File store() {
        String dir = System.getProperty("sync.server.dir");
        return dir == null || dir.isEmpty() ? null : new File(dir, "sessions.json");
    }

    /** The server's sessions as the store holds them now (another device may have published). */
    private static Map<String, Map<String, DeviceSession>> server() {
        File file = store();
        if (file == null || !file.isFile()) {
            return server;
        }
        try {
            JSONObject accounts = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            server.clear();
            for (java.util.Iterator<String> it = accounts.keys(); it.hasNext(); ) {
                String account = it.next();
                Map<String, DeviceSession> sessions = new LinkedHashMap<String, DeviceSession>();
                JSONArray list = accounts.getJSONArray(account);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject session = list.getJSONObject(i);
                    List<SyncedTabData> sessionTabs = new ArrayList<SyncedTabData>();
                    JSONArray tabList = session.getJSONArray("tabs");
                    for (int j = 0; j < tabList.length(); j++) {
                        SyncedTabData tab = new SyncedTabData();
                        tab.setUrl(new GURL(tabList.getJSONObject(j).getString("url")));
                        tab.setVisible_url(new GURL(tabList.getJSONObject(j).getString("visibleUrl")));
                        tab.setTitle(tabList.getJSONObject(j).optString("title", ""));
                        sessionTabs.add(tab);
                    }
                    List<String[]> favorites = new ArrayList<String[]>();
                    JSONArray favoriteList = session.getJSONArray("favorites");
                    for (int j = 0; j < favoriteList.length(); j++) {
                        favorites.add(new String[] {favoriteList.getJSONArray(j).getString(0), favoriteList.getJSONArray(j).getString(1)});
                    }
                    sessions.put(session.getString("name"), new DeviceSession(session.getString("name"),
                            session.getString("displayName"), session.getLong("lastModified"), sessionTabs, favorites));
                }
                server.put(account, sessions);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable sync store " + file, e);
        }
        return server;
    }

    /** Writes the server's sessions to the store, where the setting names one. */
    private static void save() {
        File file = store();
        if (file == null) {
            return;
        }
        try {
            JSONObject accounts = new JSONObject();
            for (Map.Entry<String, Map<String, DeviceSession>> account : server.entrySet()) {
                JSONArray list = new JSONArray();
                for (DeviceSession session : account.getValue().values()) {
                    JSONArray tabList = new JSONArray();
                    for (SyncedTabData tab : session.tabs) {
                        tabList.put(new JSONObject().put("url", tab.getUrl().spec())
                                .put("visibleUrl", tab.getVisible_url().spec()).put("title", tab.getTitle()));
                    }
                    JSONArray favoriteList = new JSONArray();
                    for (String[] favorite : session.favorites) {
                        favoriteList.put(new JSONArray().put(favorite[0]).put(favorite[1]));
                    }
                    list.put(new JSONObject().put("name", session.name).put("displayName", session.displayName)
                            .put("lastModified", session.lastModified).put("tabs", tabList).put("favorites", favoriteList));
                }
                accounts.put(account.getKey(), list);
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), accounts.toString(1).getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unwritable sync store " + file, e);
        }
    }

    /** Stores a device's session for the account on the server, replacing its earlier one. */
    static void publish(String account, String name, String displayName, List<SyncedTabData> deviceTabs) {
        publish(account, name, displayName, deviceTabs, new ArrayList<String[]>());
    }

    static void publish(String account, String name, String displayName, List<SyncedTabData> deviceTabs,
            List<String[]> deviceFavorites) {
        Map<String, DeviceSession> sessions = server().get(account);
        if (sessions == null) {
            sessions = new LinkedHashMap<String, DeviceSession>();
            server.put(account, sessions);
        }
        sessions.put(name, new DeviceSession(name, displayName, deviceTabs, deviceFavorites));
        save();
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
        Map<String, DeviceSession> sessions = email == null ? null : server().get(email);
        if (sessions != null) {
            for (DeviceSession session : sessions.values()) {
                if (!session.name.equals(ownSession()) && !session.favorites.isEmpty()) {
                    devices.put(session.displayName, session.favorites);
                }
            }
        }
        OpJNI.Favorites_SetDeviceFavorites(devices);
    }

    /** This device's session name on the server: its device id, once it has one, else its tag. */
    private static String ownSession() {
        if (sessionTag == null) {
            sessionTag = "session-" + java.util.UUID.randomUUID();
        }
        return deviceId != null && deviceId.length() > 0 ? deviceId : sessionTag;
    }

    /** A signed-in device keeps its session on the server current. */
    private static void publishOwn() {
        if (email != null) {
            publish(email, ownSession(), android.os.Build.MODEL, tabs, ownFavorites());
        }
    }

    /** A session of the signed-in account, or null. */
    static DeviceSession session(String name) {
        Map<String, DeviceSession> sessions = email == null ? null : server().get(email);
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
            NativeCallbacks.call(NativeSyncManager.class, "statusChanged", newStatus);
        }
    }

    /** The signed-in account (e-mail, user name) as the core keeps it in the app's files. */
    private static File accountStore() {
        return new File(org.robolectric.RuntimeEnvironment.getApplication().getDir("native", 0), "sync_account");
    }

    /** A new process starts signed in to the account that the app's files keep. */
    private static void readAccount() {
        if (accountRead) {
            return;
        }
        accountRead = true;
        File file = accountStore();
        if (email == null && file.isFile()) {
            try {
                List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                email = lines.get(0);
                username = lines.size() > 1 ? lines.get(1) : "";
                status = STATUS_SYNCED;
            } catch (IOException e) {
                throw new IllegalStateException("unreadable sync account " + file, e);
            }
        }
    }

    @Implementation
    protected static void nativeLoggedIn(String _email, String _username, String _password) {
        email = _email;
        username = _username;
        password = _password;
        try {
            Files.write(accountStore().toPath(), (email + "\n" + (username == null ? "" : username)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("unwritable sync account", e);
        }
        publishOwn();
        setStatus(STATUS_SYNCED);
    }

    @Implementation
    protected static void nativeLogout() {
        accountStore().delete();
        email = username = password = null;
        tokenObjectId = tokenPayload = null;
        setStatus(STATUS_SIGNED_OUT);
    }

    @Implementation
    protected static int nativeGetStatus() {
        readAccount();
        return status;
    }

    /** The account's user name, or its e-mail when it has none; null when signed out. */
    @Implementation
    protected static String nativeGetDisplayName() {
        readAccount();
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
        readAccount();
        if (email == null) {
            NativeCallbacks.call(NativeSyncManager.class, "requestLogin", "");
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
        Map<String, DeviceSession> sessions = email == null ? null : server().get(email);
        if (sessions != null) {
            sessions.remove(ownSession());
            save();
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
        Map<String, DeviceSession> sessions = email == null ? null : server().get(email);
        if (sessions != null) {
            for (DeviceSession session : sessions.values()) {
                if (!session.name.equals(ownSession())) {
                    others.add((SyncedSession) NativeCallbacks.call(SyncedSession.class,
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
