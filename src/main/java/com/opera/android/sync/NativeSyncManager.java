/*
 * Bridges the native sync engine and the Java side. Native code calls the @CalledFromNative
 * methods to register an account, ask for login, start or cancel a token request and report status
 * changes. Java code calls the public static wrappers, each of which forwards its arguments
 * unchanged to a matching native method. Login and token requests share state on the
 * SyncController from AppServices. syncFlags records a pending or available login. pendingPushId
 * holds the id of the outstanding request, -1 while one waits for a Bream session, or 0 once it is
 * cancelled.
 */
package com.opera.android.sync;

import com.opera.android.op.SyncedTabData;

import unnamed.AppServices;
import unnamed.Bream;
import unnamed.CalledFromNative;
import unnamed.EventBus;
import unnamed.SyncController;
import unnamed.SyncStateEvent2;

public class NativeSyncManager {

    private static final String[] sStrings = null;
    private static final long[] sLongs = null;
    private static int sRetryLimit = 200;

    NativeSyncManager() {
    }

    /**
     * Accepts a log message from native code and discards it, since the body is empty.
     */
    @CalledFromNative
    static void log(String string) {
    }

    /**
     * Hands the account details from native code to the SyncController unchanged.
     */
    @CalledFromNative
    private static void setupOAuth(String username, String uuid, String token, String server) {
        SyncController syncController = AppServices.getSyncController();
        syncController.registerAccount(username, uuid, token, server);
    }

    /**
     * If bit value 2 of syncFlags is set, the stored email, username and password go back to
     * native code at once. Otherwise bit value 1 is set, so the request stays recorded on the
     * controller. The text argument is not read.
     */
    @CalledFromNative
    private static void requestLogin(String text)
    {
        SyncController syncController = AppServices.getSyncController();
        if ((syncController.syncFlags & 2) != 0)
        {
            nativeLoggedIn(syncController.email, syncController.username, syncController.password);
        }
        else
        {
            syncController.syncFlags |= 1;
        }
    }

    /**
     * Starts a request through the Bream session and returns its id, which is also kept in
     * pendingPushId. Without a session, the arguments are parked in serverUrl and serverName and
     * -1 is returned. Example with a session, retryCount 7 and pendingPushId 0: 7 moves into
     * pendingPushId, retryCount drops to 0, request 7 is cancelled, and the id from startRequest
     * replaces it.
     */
    @CalledFromNative
    private static int requestToken(String deviceId, String accessToken)
    {
        SyncController syncController = AppServices.getSyncController();
        if (Bream.instance == null)
        {
            // No session yet: keep the arguments and mark the request as pending with -1
            syncController.serverUrl = deviceId;
            syncController.serverName = accessToken;
            syncController.pendingPushId = -1;
        }
        else
        {
            // A nonzero retryCount names an earlier request, and moving it into pendingPushId
            // makes the next step cancel it.
            if (syncController.retryCount > 0)
            {
                syncController.pendingPushId = syncController.retryCount;
                syncController.retryCount = 0;
            }

            // Only one request is kept outstanding, so a positive id is cancelled before the new
            // one starts. An id of -1 is skipped because it never reached the session.
            if (syncController.pendingPushId > 0)
            {
                Bream.instance.session.cancelRequest(syncController.pendingPushId);
                syncController.pendingPushId = 0;
            }

            syncController.pendingPushId = Bream.instance.session.startRequest(deviceId, accessToken, syncController);
        }

        return syncController.pendingPushId;
    }

    /**
     * Acts only when the id equals pendingPushId, and any other id is ignored. For -1 with no
     * retryCount nothing was sent, so the parked arguments and the id are cleared without touching
     * the session.
     */
    @CalledFromNative
    private static void cancelRequest(int deviceId)
    {
        SyncController syncController = AppServices.getSyncController();
        if (deviceId == syncController.pendingPushId)
        {
            if (deviceId == -1)
            {
                // A retryCount takes the place of -1, so the request it names is cancelled below.
                if (syncController.retryCount > 0)
                {
                    syncController.pendingPushId = syncController.retryCount;
                    syncController.retryCount = 0;
                }
                else
                {
                    syncController.serverUrl = null;
                    syncController.serverName = null;
                    syncController.pendingPushId = 0;
                    return;
                }
            }

            Bream.instance.session.cancelRequest(syncController.pendingPushId);
            syncController.pendingPushId = 0;
        }
    }

    /**
     * Wraps the value in a SyncStateEvent2 and posts it on the EventBus for listeners.
     */
    @CalledFromNative
    private static void statusChanged(int deviceId) {
        SyncStateEvent2 syncStateChangedEvent = new SyncStateEvent2(deviceId);
        EventBus.post(syncStateChangedEvent);
    }

    /**
     * These public wrappers are the Java entry points into the native sync engine. Each passes its
     * arguments straight to the corresponding native method and returns that method's result
     * unchanged.
     */
    public static void loggedIn(String _email, String _username, String _password) {
        nativeLoggedIn(_email, _username, _password);
    }

    public static void gotToken(String _objectId, String _jsonPayload) {
        nativeGotToken(_objectId, _jsonPayload);
    }

    public static void error(int _tag, int code, String message) {
        nativeError(_tag, code, message);
    }

    public static void setDeviceId(String _deviceId) {
        nativeSetDeviceId(_deviceId);
    }

    public static void syncAll() {
        nativeSyncAll();
    }

    public static int getStatus() {
        return nativeGetStatus();
    }

    public static String getDisplayName() {
        return nativeGetDisplayName();
    }

    public static void logout() {
        nativeLogout();
    }

    public static SyncedSession[] getSyncedSessions() {
        return nativeGetSyncedSessions();
    }

    public static void startSessionRestore() {
        nativeStartSessionRestore();
    }

    public static void finishSessionRestore() {
        nativeFinishSessionRestore();
    }

    public static void insertTab(int _position, SyncedTabData _tab) {
        nativeInsertTab(_position, _tab);
    }

    public static void removeTab(int _position) {
        nativeRemoveTab(_position);
    }

    public static void updateTab(int _position, SyncedTabData _tab) {
        nativeUpdateTab(_position, _tab);
    }

    public static void setActiveTab(int _position) {
        nativeSetActiveTab(_position);
    }

    private static native String nativeGetDisplayName();

    private static native int nativeGetStatus();

    private static native void nativeLogout();

    private static native void nativeSyncAll();

    private static native void nativeSetActiveTab(int _position);

    private static native void nativeUpdateTab(int _position, SyncedTabData _tab);

    private static native void nativeRemoveTab(int _position);

    private static native void nativeInsertTab(int _position, SyncedTabData _tab);

    private static native void nativeFinishSessionRestore();

    private static native void nativeStartSessionRestore();

    private static native SyncedSession[] nativeGetSyncedSessions();

    private static native void nativeSetDeviceId(String _deviceId);

    private static native void nativeError(int _tag, int code, String message);

    private static native void nativeLoggedIn(String _email, String _username, String _password);

    private static native void nativeGotToken(String _objectId, String _jsonPayload);
}
