/*
 * Wraps another ViewCallbacks and forwards every callback to it except onDataSavings.
 * onDataSavings only stores the saved data, total data and percentage in SharedPreferences under
 * local keys. When an activity attaches, after forwarding, and when one pauses, before forwarding,
 * the stored values are compared with their "Remote value of:" copies. If any value differs, the
 * local values go to the delegate and become the new remote copies, so the delegate only sees
 * changes.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public final class SavedDataStatsDelegate implements ViewCallbacks
{
	private final ViewCallbacks delegate;
	private SharedPreferences prefs;

	public SavedDataStatsDelegate(ViewCallbacks passthrough, SharedPreferences prefs)
    {
		delegate = passthrough;
        this.prefs = prefs;
    }

	public final void onActivityAttached(Activity activity)
    {
		delegate.onActivityAttached(activity);
		syncSavedData();
	}

	// Reports the locally stored values when they differ from the last reported ones
	private void syncSavedData()
	{
        // Missing keys read as 0, so with no data ever stored, nothing is forwarded. Example: a
        // local saved value of 12.5 against a remote copy of 10 differs, so it is forwarded and
        // copied; the next sync with no new data does nothing.
        if (!((getSavedFloat("Saved data") == getSavedFloat(remoteKey("Saved data")))
                && (getSavedFloat("Total data") == getSavedFloat(remoteKey("Total data")))
                && (getSavedInt("Saved percentage") == getSavedInt(remoteKey("Saved percentage")))))
        {
			// The delegate is called before the copies are written. If it throws, the remote
			// copies keep their old values and the next sync tries again.
			delegate.onDataSavings(getSavedFloat("Saved data"), getSavedFloat("Total data"), getSavedInt("Saved percentage"));
            saveFloat(remoteKey("Saved data"), getSavedFloat("Saved data"));
            saveFloat(remoteKey("Total data"), getSavedFloat("Total data"));
            saveInt(remoteKey("Saved percentage"), getSavedInt("Saved percentage"));
        }
	}

	private void saveFloat(String key, float value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat(key, value);
		// commit writes synchronously, and each value uses its own commit, so one sync makes three
		// writes.
		editor.commit();
	}

	private float getSavedFloat(String key)
	{
		return prefs.getFloat(key, 0f);
	}

	private void saveInt(String key, int value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private int getSavedInt(String key)
	{
		return prefs.getInt(key, 0);
	}

	private static String remoteKey(String metric)
	{
        // Example: "Saved data" maps to "Remote value of: Saved data".
        return "Remote value of: " + metric;
    }

	public final void onActivityPresented(Activity activity, TabManager2 presenter)
    {
		delegate.onActivityPresented(activity, presenter);
	}

	public final void onActivityDetached(Activity activity)
    {
		delegate.onActivityDetached(activity);
	}

	public final void onActivityPaused(Activity activity)
    {
		// On pause, syncing happens before the delegate is told; on attach it happens after.
		syncSavedData();
		delegate.onActivityPaused(activity);
	}

	public final void onCreate()
    {
		delegate.onCreate();
	}

	public final void onDestroy()
    {
		delegate.onDestroy();
	}

	public final void onShow()
    {
		delegate.onShow();
	}

	public final void onHide()
    {
		delegate.onHide();
	}

	public final void onStop()
    {
		delegate.onStop();
	}

	public final void onStart()
    {
		delegate.onStart();
	}

	public final void onPause()
    {
		delegate.onPause();
	}

	public final void onClose()
    {
		delegate.onClose();
	}

	public final void onRefresh()
    {
		delegate.onRefresh();
	}

	public final void onResume()
    {
		delegate.onResume();
	}

	public final void onReset()
    {
		delegate.onReset();
	}

	public final void onNameChanged(String text)
    {
		delegate.onNameChanged(text);
    }

    public final void onItemRemoved(ListItem item)
    {
		delegate.onItemRemoved(item);
	}

	public final void onItemSelected(ListItem item)
    {
		delegate.onItemSelected(item);
	}

	public final void onTitleChanged(String title)
    {
		delegate.onTitleChanged(title);
    }

    public final void onVisibilityChanged(boolean visible)
    {
		delegate.onVisibilityChanged(visible);
    }

    public final void setEnabledState(boolean state)
    {
		delegate.setEnabledState(state);
    }

    public final void onTabSelected(int id)
    {
		delegate.onTabSelected(id);
    }

    public final void onDataSavings(float savedData, float totalData, int savedPercentage)
    {
		// The values are stored but not forwarded; the delegate receives them at the next sync.
		saveFloat("Saved data", savedData);
		saveFloat("Total data", totalData);
		saveInt("Saved percentage", savedPercentage);
    }

    public final void setItemState(int id, boolean state)
    {
		delegate.setItemState(id, state);
    }
}
