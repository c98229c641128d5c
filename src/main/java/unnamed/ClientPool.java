/*
 * Keeps up to five idle AndroidHttpClient instances for reuse and closes any that stay idle for 30
 * seconds. obtainClient takes a pooled client or makes a new one, releaseClient puts it back or
 * closes it, and run is the idle reaper, on a thread started by the constructor. All three work
 * under lock, which guards the slots, their timestamps and the counters; available tracks how many
 * slots are filled.
 */
package unnamed;

import android.net.http.AndroidHttpClient;
import android.os.SystemClock;

import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class ClientPool implements Runnable {
    public int available;
    public boolean dirty;
    /**
     * inUse counts clients handed out and not yet released, whether they were pooled or newly
     * made.
     */
    public int inUse;
    public String userAgent;
    private final long lastUsed[];
    public final Object lock = new Object();
    public final AndroidHttpClient pool[] = new AndroidHttpClient[5];

    ClientPool(String userAgent) {
        lastUsed = new long[pool.length];
        this.userAgent = userAgent;
        new Thread(this).start();
    }

    final AndroidHttpClient obtainClient() {
        AndroidHttpClient client = null;
        synchronized (lock) {
            inUse++;
            if (available > 0) {
                available--;
                for (int i = 0; i < pool.length; i++) {
                    if (pool[i] != null) {
                        client = pool[i];
                        pool[i] = null;
                        break;
                    }
                }
            }
            if (client == null) {
                client = AndroidHttpClient.newInstance(userAgent);
                // New clients get stale-connection checking turned off.
                HttpConnectionParams.setStaleCheckingEnabled(client.getParams(), false);
            }
            return client;
        }
    }

    final void releaseClient(AndroidHttpClient client, boolean unsafe) {
        synchronized (lock) {
            inUse--;
            // While dirty is set, each returned client's user agent is brought in line with
            // userAgent. When inUse drops to zero, every client handed out has come back through
            // here, so dirty is cleared.
            if (dirty) {
                HttpParams httpParams = client.getParams();
                if (!HttpProtocolParams.getUserAgent(httpParams).equals(userAgent)) {
                    HttpProtocolParams.setUserAgent(httpParams, userAgent);
                }
                if (inUse == 0) {
                    dirty = false;
                }
            }
            // A client released with unsafe set, or arriving when all five slots are full, is
            // closed instead of pooled.
            if (!unsafe && available != pool.length) {
                for (int i = 0; i < pool.length; i++) {
                    if (pool[i] == null) {
                        pool[i] = client;
                        lastUsed[i] = SystemClock.uptimeMillis();
                        break;
                    }
                }
                // wake up the idle reaper when the pool stops being empty
                if (available++ == 0) {
                    lock.notify();
                }
                return;
            }
            client.close();
        }
    }

    @Override
    public final void run() {
        while (true) {
            long minDuration;
            synchronized (lock) {
                if (available == 0) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ex) {
                        return;
                    }
                    continue;
                }
                long duration = SystemClock.uptimeMillis();
                minDuration = 30000L;
                for (int i = 0; i < pool.length; i++) {
                    if (pool[i] != null) {
                        // A timestamp later than now is reset to now, which restarts that client's
                        // idle period.
                        if (duration < lastUsed[i]) {
                            lastUsed[i] = duration;
                        } else {
                            // Example: a client released at 100000 ms and scanned at 112000 ms has
                            // been idle 12000 ms, so it stays and the next scan is at most 18000
                            // ms away.
                            long time = duration - lastUsed[i];
                            if (time >= 30000L) {
                                pool[i].close();
                                pool[i] = null;
                                if (--available == 0) {
                                    break;
                                }
                            } else {
                                minDuration = Math.min(minDuration, 30000L - time);
                            }
                        }
                    }
                }
                if (available == 0) {
                    continue;
                }
            }
            // The sleep happens outside the lock so obtain and release are not blocked; an
            // interrupt during wait or sleep ends the thread.
            try {
                Thread.sleep(minDuration);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
