package unnamed;

import android.os.AsyncTask;

import com.opera.android.tabs.tabmenu.TabMenu;

import java.util.List;

/**
 * Writes the changed tab thumbnails off the UI thread, then deletes the files of tabs that are
 * gone. Back on the UI thread the written tabs are marked clean and the menu may start another
 * save. Cancelling it (the activity pauses) stops between files.
 */
public final class TabBitmapSaveTask extends AsyncTask {
    final TabMenu menu;
    final ResourceCache2 cache;

    public TabBitmapSaveTask(TabMenu menu, ResourceCache2 cache) {
        this.menu = menu;
        this.cache = cache;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        TabBitmapEntry[] entries = (TabBitmapEntry[]) params;
        List saved = TabMenu.saveTabBitmaps(entries, cache, this, menu.getContext());
        TabMenu.cleanupTabBitmaps(entries, this, menu.getContext());
        return saved;
    }

    @Override
    protected final void onPostExecute(Object saved) {
        menu.clearDirty((List) saved);
        if (menu.loadTask == this) {
            menu.loadTask = null;
        }
    }

    @Override
    protected final void onCancelled(Object saved) {
        if (saved != null) {
            menu.clearDirty((List) saved);
        }
        if (menu.loadTask == this) {
            menu.loadTask = null;
        }
    }
}
