/*
 * Runnable that makes one call to EventTracker.access$1700 with the stored context, referrer, url,
 * key, data and flag, then shuts down the executor it was given.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

final class TrackingSendTask implements Runnable {
    @Override
    public final void run() {
        EventTracker.access$1700(context, referrer, url, key, data, sync);
        // After shutdown the executor accepts no further tasks.
        executor.shutdown();
    }

    private TrackingSendTask(Context context1, String s, String s1,
            String s2, boolean flag, ExecutorService executorservice) {
        context = context1;
        // Referrer is always null, because only this constructor assigns it.
        referrer = null;
        url = s;
        key = s1;
        data = s2;
        sync = flag;
        executor = executorservice;
    }

    /**
     * The byte is ignored; it only separates this package-visible constructor from the private
     * one.
     */
    TrackingSendTask(Context context, String s, String s1, String s2, boolean flag,
            ExecutorService executorservice, byte ignored) {
        this(context, s, s1, s2, flag, executorservice);
    }

    private Context context;
    private ExecutorService executor;
    private String key;
    private String referrer;
    private boolean sync;
    private String url;
    private String data;
}
