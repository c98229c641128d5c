/*
 * Bus subscriber mapping four clear events to browser-context or credential-store clears.
 */
package unnamed;

import com.opera.android.OperaMainActivity;
import com.opera.android.op.OperaBrowserContext;

public final class ClearDataHandler {

    final OperaMainActivity activity;

    private ClearDataHandler(OperaMainActivity activity) {
        this.activity = activity;
    }

    public ClearDataHandler(OperaMainActivity activity, byte b) {
        this(activity);
    }

    @Subscribe
    public final void onClearAllData(ClearAllDataEvent event) {
        OperaBrowserContext.ClearBrowsingData();
        OperaBrowserContext.ClearPrivateBrowsingData();
    }

    @Subscribe
    public final void onClearPrivateData(ClearPrivateDataEvent event) {
        OperaBrowserContext.ClearPrivateBrowsingData();
    }

    /**
     * Receives ClearPasswordsEvent and empties the shared CredentialStore instance.
     */
    @Subscribe
    public final void onClearCache(ClearPasswordsEvent event) {
        CredentialStore.instance.clear();
    }

    @Subscribe
    public final void onClearHistory(ClearEvent event) {
        OperaBrowserContext.ClearVisitedURLs();
    }
}
