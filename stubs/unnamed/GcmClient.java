// Stand-in for Google Cloud Messaging (GoogleCloudMessaging): no push service is reached from here.
// It is only asked once the Play services check passes; it then hands out a registration token
// for the sender ids, as the service does: the same token until the app unregisters.
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public final class GcmClient {
    private static GcmClient instance;

    private String token;
    private String senders;

    private GcmClient() {
    }

    public static synchronized GcmClient getInstance(Context context) {
        if (instance == null) {
            instance = new GcmClient();
        }
        return instance;
    }

    /** The token registered for these sender ids; other sender ids get a new one. */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("INVALID_SENDER");
        }
        String[] sorted = senderIds.clone();
        Arrays.sort(sorted);
        String key = Arrays.toString(sorted);
        if (token == null || !key.equals(senders)) {
            token = UUID.randomUUID().toString().replace("-", "");
            senders = key;
        }
        return token;
    }

    /** Drops the registration: the next register gets a new token. */
    public synchronized void unregister() throws IOException {
        token = null;
        senders = null;
    }
}
