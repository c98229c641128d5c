/*
 * Runnable that fills in an event's parameter map, signs it and sends it, saving it to disk if the
 * send throws an IOException. run adds the referrer, counters and isFirstCall flag, writes the
 * signature to af_v, encodes the map with EventTracker.buildPostData, and passes it to
 * EventTracker.access$1800. On IOException the url and encoded data go into a file under
 * RequestCache's directory, in the line format that CachedRequest parses back.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.Map;

final class EventRequestTask implements Runnable {
    @Override
    public final void run() {
        String tag = EventTracker.access$1600(params);

        String url_data = null;
        try {
            // If the context was collected, referrer and counters are skipped and isFirstCall
            // becomes true because sent stays false.
            Context context = (Context) callbackContext.get();
            boolean sent = false;
            if (context != null) {
                String referrerValue = ConfigStore.getInstance().getReferrer(context);
                // A referrer already in params wins over the stored one, and an empty stored
                // referrer is ignored.
                if (referrerValue != null && referrerValue.length() > 0 && params.get("referrer") == null) {
                    params.put("referrer", referrerValue);
                }
                String sentSuccessfully = context.getSharedPreferences("appsflyer-data", 0).getString("sentSuccessfully", "");
                // Only the exact stored text true marks an earlier successful send.
                sent = "true".equals(sentSuccessfully);
                String eventName = (String) params.get("eventName");
                // The counter call gets true only when eventName is absent, and the iaecounter
                // call only when it is present.
                params.put("counter", Integer.toString(EventTracker.access$1400(context, eventName == null)));
                params.put("iaecounter", Integer.toString(EventTracker.access$2000(context, eventName != null)));
                params.put("timepassedsincelastlaunch", Long.toString(EventTracker.access$2500(context)));
            }
            params.put("isFirstCall", Boolean.toString(!sent));
            String appsFlyerKey = (String) params.get("appsflyerKey");
            // Without a non-empty key nothing is signed or sent and no error is raised.
            if (appsFlyerKey != null && appsFlyerKey.length() != 0) {
                new SignatureGenerator();
                String key = (String) params.get("appsflyerKey");
                String timestamp = (String) params.get("af_timestamp");
                String uid = (String) params.get("uid");
                // The signature input is the first 7 chars of the key, the first 7 of uid and the
                // last 7 of af_timestamp. For example, abcdefghij, 1234567890 and 9876543210 give
                // abcdefg12345676543210.
                String signature = SignatureGenerator.generate(key.substring(0, 7) + uid.substring(0, 7)
                        + timestamp.substring(timestamp.length() - 7));

                params.put("af_v", signature);
                // url_data is set only here, so a failure before this point leaves nothing to
                // cache.
                url_data = EventTracker.buildPostData(params);
                EventTracker.access$1800(url, url_data, appsFlyerKey, callbackContext, null, tag, cacheOnFail);
            }
        } catch (IOException e) {
            // Requests whose url carries &isCachedRequest=true are not written again, so a
            // replayed request is never saved a second time.
            if (url_data != null && callbackContext != null && !url.contains("&isCachedRequest=true")) {
                Log.e(tag, e.getMessage(), e);
                RequestCache.getInstance();
                CachedRequest cachedRequest = new CachedRequest(url, url_data, "1.17");
                Context context = (Context) callbackContext.get();
                try {
                    File cacheDir = RequestCache.getCacheDir(context);
                    // A missing directory is only created here. The request is written only when
                    // the directory already exists and holds at most 20 files.
                    if (!cacheDir.exists()) {
                        cacheDir.mkdir();
                    } else if (cacheDir.listFiles().length <= 20) {
                        // The file is named by the current time in milliseconds.
                        File outFile = new File(RequestCache.getCacheDir(context), Long.toString(System.currentTimeMillis()));
                        outFile.createNewFile();
                        OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(outFile.getPath(), true));
                        // Writes the version, url and data lines, each ended by char 10 (newline),
                        // which is the format CachedRequest(char[]) reads.
                        String version = "version=";
                        out.write(version);
                        out.write(cachedRequest.version);
                        out.write(10);
                        String url_prefix = "url=";
                        out.write(url_prefix);
                        out.write(cachedRequest.url);
                        out.write(10);
                        String data_prefix = "data=";
                        out.write(data_prefix);
                        out.write(cachedRequest.data);
                        out.write(10);
                        out.flush();
                        out.close();
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Throwable e) {
            // Any other failure is only logged; the request is neither retried nor cached.
            Log.e(tag, e.getMessage(), e);
        }
    }

    /**
     * The byte parameter is ignored; it only separates this package-visible constructor from the
     * private one.
     */
    EventRequestTask(String url, Map params, Context context, boolean cacheOnFail, byte ignored) {
        this(url, params, context, cacheOnFail);
    }

    private EventRequestTask(String url, Map params, Context context, boolean cacheOnFail) {
        callbackContext = null;
        this.url = url;
        this.params = params;
        // A weak reference does not keep the context from being collected while the task waits to
        // run.
        this.callbackContext = new WeakReference<>(context);
        this.cacheOnFail = cacheOnFail;
    }

    boolean cacheOnFail;
    private WeakReference callbackContext;
    Map params;
    private String url;
}
