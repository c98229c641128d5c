/*
 * RequestBase subclass that uses a fixed HTTPS endpoint and forwards its data-received and failure
 * callbacks to EventTracker.listener.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

final class InstallDataRequest extends RequestBase {
    @Override
    protected final void onDataReceived() {
        EventTracker.listener.onDataReceived();
    }

    @Override
    protected final void onDataFailure() {
        EventTracker.listener.onDataFailure();
    }

    public InstallDataRequest(Context context, String s, ScheduledExecutorService scheduledexecutorservice) {
        super(context, s, scheduledexecutorservice);
    }

    @Override
    public final String getUrl() {
        return "https://api.appsflyer.com/install_data/v3/";
    }
}
