package unnamed;

import android.os.AsyncTask;

import com.opera.android.tabs.tabmenu.TabMenu;

public final class TabPersistTask extends AsyncTask {
    final TabMenu menu;

    public TabPersistTask(TabMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // params are the saved tab thumbnails to read back into the carousel's cache. The task
        // runs off the UI thread and returns nothing.
        TabBitmapRequest[] snapshot = (TabBitmapRequest[]) params;
        TabMenu.restoreCachedBitmaps(this.menu.getContext(), this.menu.carousel.bitmapCache, snapshot);
        return null;
    }
}
