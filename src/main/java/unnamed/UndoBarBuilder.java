/*
 * Holds undo bar options. Its defaults, a 5000 ms hide delay and a 300 ms animation, match the
 * controller's.
 */
package unnamed;

import android.app.Activity;
import android.os.Parcelable;

public final class UndoBarBuilder {
    public final Activity activity;
    public CharSequence message;
    public UndoListener listener;
    public Parcelable savedState;
    public int hideDelay = 5000;
    public int animDuration = 300;

    public UndoBarBuilder(Activity activity) {
        this.activity = activity;
    }
}
