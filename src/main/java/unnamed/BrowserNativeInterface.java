/*
 * Gives the native layer its Java-side hooks: a download-path delegate made per incognito flag, a
 * settings delegate over the app settings, and a browser restart sent as a bus event.
 */
package unnamed;

import com.opera.android.op.NativeInterface;
import com.opera.android.op.OperaDownloadManagerDelegate;
import com.opera.android.op.SettingsManagerDelegate;

public final class BrowserNativeInterface extends NativeInterface {
    @Override
    public OperaDownloadManagerDelegate GetDownloadManagerDelegate(boolean incognito) {
        return new DownloadPathDelegate(incognito);
    }

    @Override
    public SettingsManagerDelegate GetSettingsManagerDelegate() {
        return new SettingsDelegate(AppServices.getSettings());
    }

    @Override
    public void RestartBrowser() {
        EventBus.post(new RestartEvent());
    }
}
