// Stand-in for the Appboy marketing SDK (com.appboy.AppboyUser): the user's custom attributes, kept on this device only.
package com.appboy;

import java.util.HashMap;
import java.util.Map;

public final class AppboyUser {
    private final String userId;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    AppboyUser(String userId) {
        this.userId = userId;
    }

    /** Null for the anonymous user, until changeUser names one. */
    public String getUserId() {
        return userId;
    }

    public synchronized boolean setCustomUserAttribute(String key, boolean value) {
        attributes.put(key, value);
        return true;
    }

    public synchronized boolean setCustomUserAttribute(String key, int value) {
        attributes.put(key, value);
        return true;
    }

    public synchronized boolean setCustomUserAttribute(String key, float value) {
        attributes.put(key, value);
        return true;
    }

    /** Adds one to a counter attribute; an attribute that is not a counter starts again at 1. */
    public synchronized boolean incrementCustomUserAttribute(String key) {
        Object value = attributes.get(key);
        attributes.put(key, value instanceof Integer ? (Integer) value + 1 : 1);
        return true;
    }
}
