// Stand-in for the Appboy marketing SDK (com.appboy.Appboy): keeps sessions, events and the user on this device and sends nothing.
package com.appboy;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Appboy {
    private static Appboy instance;
    private static IAppboyEndpointProvider endpointProvider;

    /** The push token last registered; nothing is sent with it. */
    private String pushToken;
    private AppboyUser currentUser = new AppboyUser(null);
    /** Activities with an open session. */
    private int openSessions;
    /** Times each custom event was logged. */
    private final Map<String, Integer> customEvents = new HashMap<String, Integer>();

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /** Kept only: nothing is sent, so no endpoint is ever asked. */
    public static synchronized void setAppboyEndpointProvider(IAppboyEndpointProvider provider) {
        endpointProvider = provider;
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
        Integer count = customEvents.get(eventName);
        customEvents.put(eventName, count == null ? 1 : count + 1);
        return true;
    }

    /** Nothing is fetched, since there is no server: no in-app message ever arrives. */
    public void requestInAppMessageRefresh() {
    }

    public synchronized void registerAppboyPushMessages(String token) {
        pushToken = token;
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
