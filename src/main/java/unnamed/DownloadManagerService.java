/*
 * Singleton observer of both the default and the private native download managers. It keeps the
 * downloads_location setting and the native default path in agreement. Creation events go to its
 * DownloadCreator while that field is set, and to the listeners added through addCreatedListener
 * once it is null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.opera.android.op.DownloadHelper;
import com.opera.android.op.DownloadItem;
import com.opera.android.op.DownloadManager;
import com.opera.android.op.DownloadManagerObserver;
import com.opera.android.op.OperaBrowserContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadManagerService extends DownloadManagerObserver {
    private static DownloadManagerService instance;
    /**
     * Listeners that receive creation events once creator is null. They are only added, never
     * removed.
     */
    private List pendingListeners;
    DownloadCreator creator;

    @Override
    public final void OnDownloadCreated(DownloadItem item, String path, String title,
                                        DownloadItem.DownloadState state, boolean paused, int id) {
        // DiskReadObserver.Ready sets creator to null, so from then on every event goes to the
        // listeners instead.
        if (this.creator != null) {
            this.creator.onDownloadCreated(item, path, title, state, paused);
        } else {
            Iterator itr = pendingListeners.iterator();
            DownloadCreatedListener downloadCreatedListener;
            while(itr.hasNext()) {
                downloadCreatedListener = (DownloadCreatedListener)itr.next();
                downloadCreatedListener.onDownloadCreated(item, path, title, state, paused);
            }
        }
    }

    /**
     * The same path is applied to both browser contexts, so private downloads use the same folder
     * as normal ones.
     */
    static void setDefaultDownloadPath(String path) {
        DownloadManager manager = OperaBrowserContext.GetDownloadManager(OperaBrowserContext.
			GetDefaultBrowserContext());
        DownloadHelper.SetDefaultDownloadPath(manager, path);
        manager = OperaBrowserContext.GetDownloadManager(OperaBrowserContext
			.GetPrivateBrowserContext());
        DownloadHelper.SetDefaultDownloadPath(manager, path);
    }

    private DownloadManagerService(Context context) {
        this.pendingListeners = new ArrayList();
        // The preference listener is registered before the managers are observed, so later
        // location changes are applied.
        EventBus.register(new DownloadLocationPrefListener(this, (byte) 0), ThreadTarget.Main);
        DownloadManager manager = OperaBrowserContext.GetDownloadManager(OperaBrowserContext.
			GetDefaultBrowserContext());
        manager.AddObserver(this);
        manager = OperaBrowserContext.GetDownloadManager(OperaBrowserContext
			.GetPrivateBrowserContext());
        manager.AddObserver(this);
        String loc = AppServices.getSettings().getString("downloads_location");
        // A stored location is pushed to the native managers. When none is stored, the native
        // default path is saved to the settings instead.
        if (!TextUtils.isEmpty(loc)) {
            setDefaultDownloadPath(loc);
        } else {
            manager = OperaBrowserContext.GetDownloadManager(OperaBrowserContext.
				GetDefaultBrowserContext());
            AppServices.getSettings().putString("downloads_location", DownloadHelper.GetDefaultDownloadPath(manager));
        }
        // The creator is built last, after this object observes both managers, and its constructor
        // starts the disk read.
        this.creator = new DownloadCreator(this, context);
    }

    public static void init(Context context) {
        // Later calls do nothing, so the context passed first is the one used.
        if (instance == null) {
            instance = new DownloadManagerService(context);
        }
    }

    public static void addCreatedListener(DownloadCreatedListener listener) {
        // init must have run first; otherwise instance is null and adding the listener throws a
        // NullPointerException.
        DownloadManagerService instance = DownloadManagerService.instance;
        DownloadManagerService manager = instance;
        manager.pendingListeners.add(listener);
    }
}
