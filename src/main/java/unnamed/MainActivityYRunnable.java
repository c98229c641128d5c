/*
 * Runnable that, when run, calls OperaMainActivity.runDeferredStartup for the activity it was
 * built with.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class MainActivityYRunnable implements Runnable {

    final OperaMainActivity activity;

    public MainActivityYRunnable(OperaMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        OperaMainActivity.runDeferredStartup(activity);
    }
}
