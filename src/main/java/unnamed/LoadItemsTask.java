/*
 * Loads the stored items on a background thread and lets other threads block until they are ready.
 * The latch starts at 1, so the countDown in loadItems releases every caller of awaitItems. An
 * interrupted wait returns an empty list instead of the loaded items.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class LoadItemsTask extends AsyncTask {
    private final Context context;

    CountDownLatch loadedLatch = new CountDownLatch(1);
    private List items;

    LoadItemsTask(final Context context, byte ignored) {
        this(context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The task result is unused; callers get the items through awaitItems.
        loadItems();
        return null;
    }

    private LoadItemsTask(final Context context) {
        this.context = context;
    }

    final void loadItems() {
        Context context = this.context;
        items = AndroidUtils.getStorageFile();
        loadedLatch.countDown();
    }

    public final List awaitItems() {
        List result;
        try {
            loadedLatch.await();
            result = items;
        } catch (InterruptedException e) {
            result = new ArrayList();
        }
        return result;
    }
}
