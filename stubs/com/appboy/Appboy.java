// Stand-in for the Appboy marketing SDK (com.appboy.Appboy): keeps sessions and the user on this device and sends nothing.
package com.appboy;

import android.app.Activity;
import android.content.Context;

public final class Appboy {
    private static Appboy instance;

    private AppboyUser currentUser = new AppboyUser(null);
    /** Activities with an open session. */
    private int openSessions;

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /** Nothing is sent, so no endpoint is ever asked. */
    public static synchronized void setAppboyEndpointProvider(IAppboyEndpointProvider provider) {
    }

    public synchronized boolean openSession(Activity activity) {
        return openSessions++ == 0;
    }

    public synchronized boolean closeSession(Activity activity) {
        if (openSessions == 0) {
            return false;
        }
        return --openSessions == 0;
    }

    public synchronized boolean logCustomEvent(String eventName) {
        return true;
    }

    /** Nothing is fetched, since there is no server: no in-app message ever arrives. */
    public void requestInAppMessageRefresh() {
    }

    /** Nothing is sent, so the token is not kept. */
    public synchronized void registerAppboyPushMessages(String token) {
    }

    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    /** A user with another id starts with no attributes. */
    public synchronized AppboyUser changeUser(String userId) {
        if (userId != null && !userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
        return currentUser;
    }
}
