package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gets a push token and keeps it current. previousToken holds the confirmed token that callbacks
 * receive. token holds either a stored token not yet confirmed for this build or a token that was
 * replaced. state keeps a second task from starting while one is running.
 */
public final class PushRegistrar {
    public final Object lock = new Object();
    public GcmClient client;
    public boolean paused = true;
    /**
     * Sender IDs the token is registered for.
     */
    final Set sessionIds = new HashSet();
    String previousToken;
    int state = RegistrationState.IDLE;
    private final Context context;
    private final Handler handler;
    private final String versionKey;
    private final List callbacks = new ArrayList();
    private boolean notified;
    /**
     * The stored token that has not been confirmed for the current build.
     */
    String token;
    private long expiration;
    private long time;
    boolean needsRefresh;

    public PushRegistrar(Context context) {
        this.context = context;

        // Initialise sender IDs
        sessionIds.add("GCM_SENDER_ID_1");
        sessionIds.add("GCM_SENDER_ID_2");

        // Bind callback
        handler = new Handler(new RetryCallback(this));

        // Calculate the version key
        versionKey = DeviceUtils.getOwnPackageInfo(this.context).versionCode + "|" + Build.FINGERPRINT;

        // Load registration details
        SharedPreferences prefs = getPreferences();
        token = prefs.getString("token", null);
        expiration = prefs.getLong("expiration", 0);
        // A stored token is confirmed only when both the sender IDs and the build key match. If
        // the sender IDs match but the build differs, the token stays in token, unconfirmed, and
        // time stays 0.
        if (equal(sessionIds, AndroidUtils.getStringSet(prefs, "session_ids"))) {
            if (versionKey.equals(prefs.getString("version", null))) {
                // The stored token was saved by this build
                previousToken = token;
                token = null;
                time = prefs.getLong("time", 0);
            }
        } else if (token != null) {
            // The sender IDs changed, so the stored token has to be replaced
            needsRefresh = true;
        }
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("gcm_handler", Context.MODE_PRIVATE);
    }

    /**
     * Registers for push notifications.
     *
     * @param callback The callback that will be notified of the push
     *                 notification token.
     */
    public final void addCallback(PushTokenListener callback) {
        callbacks.add(callback);

        // A callback added after the first notification gets the current token at once. Otherwise
        // it may start registration.
        if (notified) {
            callback.onToken(previousToken);
        } else {
            tryRegister();
        }
    }

    /**
     * Checks that Google Play services are available and starts
     * retrieving a token for push notifications.
     */
    public final void tryRegister() {
        // Nothing starts while paused, while a task is running or while no callback is waiting.
        if (callbacks.isEmpty() || paused || state != RegistrationState.IDLE) {
            return;
        }

        boolean gcApiReady = false;
        int result = PlayServicesUtil.getAvailability(context);
        if (result == 0) {
            // Accessible
            gcApiReady = true;
        } else {
            PlayServicesUtil.handleUnavailable(result);
        }

        if (!gcApiReady) {
            // Google Play services are not available
            onTokenReceived(null);
            dispatchSync(false);
            return;
        }

        // Kickstart the client for later
        synchronized (lock) {
            if (client == null) {
                client = GcmClient.getInstance(context);
            }
        }

        // A token registered for old sender IDs is removed first, on a background thread.
        if (needsRefresh && token != null) {
            if (state == RegistrationState.IDLE) {
                state = RegistrationState.UNREGISTERING;

                new UnregisterTask(this).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else if (state == RegistrationState.IDLE) {
            if (previousToken == null) {
                // Register for a new token
                state = RegistrationState.REGISTERING;
                startRegistration();
            } else {
                // We can notify callbacks of this token right now
                notifyCallbacks(false);

                dispatchSync(true);
            }
        }
    }

    /**
     * Reports whether a token is available.
     *
     * @param start True if a token is available; false drops the client.
     */
    final void dispatchSync(boolean start) {
        // Once the client is dropped, a running RegisterTask gets null from getClient and ends
        // with no token.
        if (!start) {
            synchronized (lock) {
                client = null;
            }
        }

        FlagGate.postWhenFlagsSet(new SyncRunnable(this, start), 1);
    }

    /**
     * Begins the registration process on a background thread.
     */
    private void startRegistration() {
        new RegisterTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Writes some registration parameters to a prefs editor.
     *
     * @param editor The prefs editor to receive the session
     *               parameters.
     * @return The original editor for chaining.
     */
    private SharedPreferences.Editor writeSession(SharedPreferences.Editor editor) {
        // The token itself is not written here. Callers add it only when it changed.
        return AndroidUtils.putStringSet(editor, "session_ids", sessionIds)
                .putLong("time", time)
                .putString("version", versionKey);
    }

    /**
     * Informs all callbacks of the current push notification token.
     *
     * @param force True to reinform callbacks even if they have
     *              already been notified.
     */
    private void notifyCallbacks(boolean force) {
        if (!notified || force) {
            notified = true;
            // Iterates over a copy so that a callback which adds another callback does not change
            // the list being iterated.
            PushTokenListener[] callbackArray = (PushTokenListener[])
                    callbacks.toArray(new PushTokenListener[callbacks.size()]);
            for (PushTokenListener callback : callbackArray) {
                callback.onToken(previousToken);
            }
        }
        // The expiry check runs after every call, even when no callback was notified.
        scheduleRefresh();
    }

    /**
     * Updates the device token and {@link #time last refresh time}.
     *
     * @param token The new token, or null if one could not be obtained.
     */
    final void onTokenReceived(String token) {
        SharedPreferences prefs = getPreferences();
        // The refresh time is reset on every result, including null.
        time = System.currentTimeMillis();

        boolean refreshWhenExpired;

        SharedPreferences.Editor editor;
        // The token is unchanged if it equals the confirmed token or, when none is confirmed, the
        // stored unconfirmed one. Two nulls count as equal.
        if ((previousToken != null && equal(token, previousToken))
                || (previousToken == null && equal(token, this.token))) {
            // The token is unchanged; only the session data is saved again.
            refreshWhenExpired = false;
            // The stored token is now confirmed for this build.
            if (previousToken == null) {
                previousToken = this.token;
                this.token = null;
            }
            editor = writeSession(prefs.edit());
            editor.apply();
        } else {
            if (previousToken != null) {
                // Keep the replaced token
                this.token = previousToken;
            }
            this.previousToken = token;
            if (token != null) {
                editor = writeSession(prefs.edit());
                editor.putString("token", token);
                editor.apply();
            } else {
                // With no token, all stored registration data is dropped.
                editor = prefs.edit();
                editor.clear();
                editor.apply();
            }

            // Callbacks are notified again, even if already notified, whenever an older token is
            // still held in this.token.
            refreshWhenExpired = this.token != null;
        }

        notifyCallbacks(refreshWhenExpired);
    }

    private static boolean equal(Object a, Object b) {
        // Null-safe equality in which two nulls are equal.
        return (a == b) ? true : (a == null) ? false : a.equals(b);
    }

    /**
     * Registers again if the current token has expired, or
     * schedules a check for when it expires.
     */
    final void scheduleRefresh() {
        // Skipped with no confirmed token, with no expiry set (0 or less), or while a task is
        // running.
        if (previousToken == null || expiration <= 0 || state != RegistrationState.IDLE) {
            return;
        }

        // expiration is in seconds and time is in milliseconds. For example, time 1,000,000 with
        // expiration 60 is due at 1,060,000; at now 1,030,000 the delay is 30,000 ms.
        long timeToExpiration = time + (expiration * 1000) - System.currentTimeMillis();

        if (timeToExpiration <= 0) {
            // Register again
            state = RegistrationState.REGISTERING;
            startRegistration();
        } else {
            // schedule a refresh
            handler.sendEmptyMessageDelayed(1, timeToExpiration);
        }
    }

    /**
     * Called from RegisterTask's background thread, so the read is taken under lock.
     */
    final GcmClient getClient() {
        synchronized (lock) {
            return client;
        }
    }
}
