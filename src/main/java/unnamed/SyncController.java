/*
 * Holds the sync account state shared by the sign-in screens: credentials, flags, and the ids of
 * the pending login, registration, username-check and push requests. Screens start requests
 * through the session and store the returned ids here; the session's callbacks clear the matching
 * id and post SyncStateEvent or IntPair results on the EventBus, which SyncEventListener2 applies.
 * attach must run before pushes are acted on, and until then handleSyncPush only remembers them.
 * Static queries read the native sync status only while flag 1 of FlagGate is set.
 */
package unnamed;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.opera.android.sync.NativeSyncManager;
import com.opera.android.sync.SyncedSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SyncController extends SyncRequestCallback
{
    final Handler handler = new Handler(Looper.getMainLooper(), new SyncMessageHandler(this, (byte) 0));
    /**
     * true until attach runs; handleSyncPush and updateLastSyncTime act only after it.
     */
    public boolean ready = true;
    boolean pendingFileSync;
    long lastSyncTime;
    public int syncFlags;
    public String email;
    public String username;
    public String password;
    /**
     * Request ids: 0 means none pending, which the cancel methods check before cancelling.
     */
    int pendingLoginRequest;
    int pendingRequestB;
    int pendingSyncRequest;
    public int pendingPushId;
    public int retryCount;
    String sessionId;
    public String serverUrl;
    public String serverName;
    public final SyncedTabList sessionObserver = new SyncedTabList(this, (byte) 0);
    public FileObserver fileObserver;
    List listeners = new ArrayList();
    File filesDir;
    private PushTokenListener sessionListener;

    void updateLastSyncTime()
    {
        lastSyncTime = SystemClock.uptimeMillis();
        // Before attach the time is only recorded; afterwards the session listener is registered
        // too.
        if (!ready)
        {
            registerSessionListener();
        }
    }

    // Consumes the push marker file now if possible, otherwise remembers it for attach().
    void handleSyncPush()
    {
        if (!ready && FlagGate.hasFlags(1))
        {
            File file = new File(filesDir, ".syncpush");
            // A failed delete is logged, and the sync still runs.
            if (!file.delete())
            {
                AndroidUtils.logErrorTag("SYNC", "Failed to delete file: " + file.getPath());
            }
            NativeSyncManager.syncAll();
            notifyListeners();
        }
        else
        {
            pendingFileSync = true;
        }
    }

    public final void notifyListeners()
    {
        // Listeners are called in insertion order, synchronously on the caller's thread.
        for (SyncStateListener listener : (List<SyncStateListener>) listeners)
        {
            listener.onSyncChanged();
        }
    }

    public final void attach(Context context)
    {
        if (isSyncEnabled())
        {
            registerSessionListener();
        }
        // From here on handleSyncPush acts immediately.
        ready = false;
        // A push counts if one arrived before attach or if the marker file existed; either way the
        // restart task waits until flag 1 is set.
        boolean hadPush = pendingFileSync;
        pendingFileSync = false;
        filesDir = context.getFilesDir();
        if (context.deleteFile(".syncpush"))
        {
            hadPush = true;
        }
        if (hadPush)
        {
            FlagGate.postWhenFlagsSet(new SyncRestartTask(this), 1);
        }
    }

    final void registerSessionListener()
    {
        // Registers at most once; later calls keep the first listener.
        if (sessionListener == null)
        {
            sessionListener = new SyncTokenListener(this, (byte) 0);
            AppServices.getNativeBridge().addCallback(sessionListener);
        }
    }

    public final void clearSession()
    {
        // Also zeroes syncFlags, so bit 1 no longer lets updateNativeSession report a login.
        syncFlags = 0;
        username = password = email = null;
        NativeSyncManager.logout();
    }

    public static boolean isSyncEnabled()
    {
        return FlagGate.hasFlags(1)
                && NativeSyncManager.getStatus() == 1;
    }

    /**
     * Status 1 or 3 counts as syncing and 2 or 4 as waiting; both checks return false while flag 1
     * is unset.
     */
    public static boolean isSyncing()
    {
        if (FlagGate.hasFlags(1))
        {
            switch (NativeSyncManager.getStatus())
            {
                case 1:
                case 3:
                    return true;
            }
        }
        return false;
    }

    public static boolean isWaiting()
    {
        if (FlagGate.hasFlags(1))
        {
            switch (NativeSyncManager.getStatus())
            {
                case 2:
                case 4:
                    return true;
            }
        }
        return false;
    }

    public static String getAccountName()
    {
        if (FlagGate.hasFlags(1))
        {
            return NativeSyncManager.getDisplayName();
        }
        return null;
    }

    /**
     * Cancelling a login or registration also wipes the stored credentials; cancelling a username
     * check does not.
     */
    public final void cancelLoginRequest()
    {
        if (pendingLoginRequest > 0)
        {
            username = password = email = null;
            Bream.instance.session.cancelRequest(pendingLoginRequest);
            pendingLoginRequest = 0;
        }
    }

    public final void cancelPendingSync()
    {
        if (pendingSyncRequest > 0)
        {
            Bream.instance.session.cancelRequest(pendingSyncRequest);
            pendingSyncRequest = 0;
        }
    }

    public final void cancelPendingRequest()
    {
        if (pendingRequestB > 0)
        {
            username = password = email = null;
            Bream.instance.session.cancelRequest(pendingRequestB);
            pendingRequestB = 0;
        }
    }

    public static SyncedSession[] getSyncedSessions()
    {
        return NativeSyncManager.getSyncedSessions();
    }

    public static void registerAccount(String email, String username, String password, String locale)
    {
        Bream.instance.session.registerAccount(email, username, password, locale);
    }

    /**
     * Always sets bit 2 of syncFlags, but reports the credentials to the native side only when bit
     * 1 is set too.
     */
    private void updateNativeSession()
    {
        syncFlags |= 2;
        if ((syncFlags & 1) != 0)
        {
            NativeSyncManager.loggedIn(email, username, password);
        }
    }

    @Override
    public final void show()
    {
        pendingRequestB = 0;
        EventBus.post(new SyncStateEvent(SyncStateType.REGISTERED));
        updateNativeSession();
    }

    @Override
    public final void setTitle(String sessionId)
    {
        pendingLoginRequest = 0;
        // A null session id is stored as an empty username.
        this.username = sessionId == null ? "" : sessionId;
        EventBus.post(new SyncStateEvent(SyncStateType.LOGGED_IN));
        updateNativeSession();
    }

    @Override
    public final void hide()
    {
        pendingSyncRequest = 0;
        EventBus.post(new SyncStateEvent(SyncStateType.USERNAME_AVAILABLE));
    }

    @Override
    public final void onCredentialsSaved(String username, String password)
    {
        // A saved token resets the retry count and push id before the pair is passed on.
        retryCount = 0;
        pendingPushId = 0;
        NativeSyncManager.gotToken(username, password);
    }

    @Override
    public final void onRequestResult(int id, int code, String error)
    {
        // The id is compared with each pending request in turn; only the first match is cleared
        // and reported, and unknown ids are ignored. Push errors go to the native side instead of
        // the EventBus.
        if (pendingLoginRequest == id)
        {
            pendingLoginRequest = 0;
            EventBus.post(makeSyncEvent(SyncResultType.LOGIN, code));
        }
        else if (pendingRequestB == id)
        {
            pendingRequestB = 0;
            EventBus.post(makeSyncEvent(SyncResultType.REGISTER, code));
        }
        else if (pendingSyncRequest == id)
        {
            pendingSyncRequest = 0;
            EventBus.post(makeSyncEvent(SyncResultType.USERNAME_CHECK, code));
        }
        else if (pendingPushId == id)
        {
            pendingPushId = 0;
            NativeSyncManager.error(id, code, error);
        }
    }

    /**
     * Maps result codes 0 to 6 onto SyncErrorCode values; any other code leaves status 0. Example:
     * code 4 with LOGIN yields an IntPair of LOGIN and WRONG_CREDENTIALS.
     */
    private static IntPair makeSyncEvent(int id, int code)
    {
        int status = 0;
        switch (code)
        {
            case 0:
                status = SyncErrorCode.NONE;
                break;
            case 1:
                status = SyncErrorCode.INVALID_INPUT;
                break;
            case 2:
                status = SyncErrorCode.INVALID_USERNAME;
                break;
            case 3:
                status = SyncErrorCode.USERNAME_TAKEN;
                break;
            case 4:
                status = SyncErrorCode.WRONG_CREDENTIALS;
                break;
            case 5:
                status = SyncErrorCode.SERVER_ERROR;
                break;
            case 6:
                status = SyncErrorCode.NETWORK_ERROR;
                break;
        }
        return new IntPair(id, status);
    }
}
