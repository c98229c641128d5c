/*
 * Runnable whose run only calls the static AndroidUtils.clearBrowsingData.
 */
package unnamed;

import com.opera.android.OperaMainActivity;

public final class MainDeferredCallback implements Runnable {

    final OperaMainActivity activity;

    public MainDeferredCallback(OperaMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        AndroidUtils.clearBrowsingData();
    }
}
