/*
 * Abstract fragment host tied to an activity, using the activity as both Activity and Context.
 * Most of its host callbacks are fixed defaults or no-ops. It also keeps a map of
 * HostLoaderManager objects keyed by a string: getLoader finds or creates an entry, destroyLoader
 * drops one entry that is not retaining, and retainLoaders sweeps every entry that is not
 * retaining.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import java.io.PrintWriter;

public abstract class FragmentHostCallbacks extends FragmentViewHost
{
    public final Activity activity;
    public final Context context;
    final BookmarkOwner fragmentStore = new BookmarkOwner();
    final int windowAnimations;
    final Handler handler;
    boolean loadersStarted;
    boolean checkedForLoaderManager;
    IndexedArrayMap loaders;
    HostLoaderManager loader;

    /**
     * The window-animation resource is always 0 for this host.
     */
    private FragmentHostCallbacks(Activity activity, Context context, Handler handler)
    {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
        this.windowAnimations = 0;
    }

    /**
     * The activity fills both the activity and context roles, and its mHandler becomes the host's
     * handler.
     */
    FragmentHostCallbacks(BaseActivity activity)
    {
        this(activity, activity, activity.mHandler);
    }

    void onAttachFragment(Fragment fragment)
    {
    }

    public void dump(String prefix, PrintWriter writer, String args[])
    {
    }

    @Override
    public View findViewById(int viewId)
    {
        return null;
    }

    @Override
    public boolean hasView()
    {
        return true;
    }

    public boolean onShouldSaveFragmentState()
    {
        return true;
    }

    public LayoutInflater onGetLayoutInflater()
    {
        // The string equals Context.LAYOUT_INFLATER_SERVICE, so this returns the context's
        // inflater.
        return (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public void onSupportInvalidateOptionsMenu()
    {
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode)
    {
	// -1 means no result is wanted. Any other code throws, because a plain Context.startActivity
	// cannot deliver a result back.
	if (requestCode != -1)
	    throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");

	context.startActivity(intent);
    }

    public void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        return;
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return false;
    }

    public boolean onHasWindowAnimations() {
        return true;
    }

    public int getWindowAnimations() {
        return windowAnimations;
    }

    /**
     * Subclasses supply the object that represents the host.
     */
    public abstract Object onGetHost();

    final void destroyLoader(String who)
    {
        // A null map means no loader manager was ever created, so there is nothing to destroy.
        if (loaders != null)
        {
            HostLoaderManager loader = (HostLoaderManager)loaders.get(who);
            // A retaining manager is left untouched; only one that is not retaining is destroyed
            // and removed from the map.
            if (loader != null && !loader.retaining)
            {
                loader.destroy();
                loaders.remove(who);
            }
        }
    }

    public final HostLoaderManager getLoader(String id, boolean started, boolean create) {
        // The map is created even when create is false, so a lookup alone allocates it.
        if (loaders == null) {
            loaders = new IndexedArrayMap();
        }
        HostLoaderManager li = (HostLoaderManager)this.loaders.get(id);

        // With create false and no entry, this returns null. The started flag applies only to a
        // newly made manager.
        if (li == null) {
            if (create) {
                li = new HostLoaderManager(id, this, started);
                this.loaders.put(id, li);
            }

        } else {
            // An existing manager is re-pointed to this host, so one taken over from an earlier
            // host reports to the current one.
            li.host = this;
        }

        return li;
    }

    // Destroys loaders that are not retaining and returns the map only if any remain
    final IndexedArrayMap retainLoaders() {
        boolean needToKeep = false;
        if (loaders != null) {
            int N = this.loaders.size();
            // Values are copied out first because the loop below removes entries from the map,
            // which would shift the indices being read.
            HostLoaderManager[] loaders = new HostLoaderManager[N];

            for(int i = N-1; i >= 0; --i) {
                loaders[i] = (HostLoaderManager)this.loaders.valueAt(i);
            }

            for(int i = 0; i < N; ++i) {
                HostLoaderManager li = loaders[i];
                if (li.retaining) {
                    needToKeep = true;
                } else {
                    li.destroy();
                    this.loaders.remove(li.who);
                }
            }
        }

        // Example: three managers with one retaining gives two destroyed and a map holding one;
        // with none retaining, or no map at all, the result is null.
        return needToKeep ? this.loaders : null;
    }
}
