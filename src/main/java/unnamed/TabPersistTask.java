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
        // params is the tab snapshot to write. The task runs off the UI thread and returns
        // nothing.
        TabData[] snapshot = (TabData[]) params;
        TabMenu.saveTabs(this.menu.getContext(), TabMenu.getState(this.menu).store, snapshot);
        return null;
    }
}
