package unnamed;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashMap;

/**
 * Activities started for pages, by request code: the callback waiting for each result, and the
 * message to show when a result comes back with nobody left to hear it (the errors survive a
 * restart of the activity through the saved instance state).
 */
public final class ActivityResultHandler {
    public final Context context;
    public final SparseArray callbacks = new SparseArray();
    public HashMap errors = new HashMap();

    public ActivityResultHandler(Context context) {
        this.context = context;
    }
}
