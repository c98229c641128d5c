// Stand-in for the web engine (Chromium base): the UI thread.
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /** Asserts (with assertions on) that the caller runs on the UI thread. */
    public static void a() {
        assert Looper.myLooper() == Looper.getMainLooper() : "must run on the UI thread";
    }

    /** Runs r on the UI thread: at once when already there, else posted. */
    public static void b(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
