// Stand-in for Google Cloud Messaging (GoogleCloudMessaging): no push service is reached from here, so registration fails as it does on a device without the service.
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class GcmClient {
    private static GcmClient instance;

    private GcmClient() {
    }

    public static synchronized GcmClient getInstance(Context context) {
        if (instance == null) {
            instance = new GcmClient();
        }
        return instance;
    }

    /** Throws the service's own error for an unreachable service; no token is made up. */
    public String register(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** Unregistering fails the same way: the service can't be reached. */
    public void unregister() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
