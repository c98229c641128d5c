/*
 * Builds HTTP requests that consult a shared response store, which is created on first use, and
 * holds the UTF-8 charset and main-thread handler used for delivery.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;

public final class RequestFactory extends TextEngine {
    static final Charset utf8Charset = Charset.forName("UTF-8");
    static ResponseStore client;
    static final Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    public final CancellableRequest createRequest(String url, String[] headers, boolean secure, int handleId, boolean useCache) {
        if (client == null) {
            client = new ResponseCache();
        }
        return new ResponseRequest(url, headers, handleId, useCache);
    }
}
