// Stand-in for the Appboy marketing SDK (com.appboy.Constants): the SDK's log tag prefix.
package com.appboy;

public final class Constants {
    public static final String APPBOY_LOG_TAG_PREFIX = "Appboy";

    private Constants() {
    }
}
