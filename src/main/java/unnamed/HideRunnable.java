/*
 * When run, clears the browser fragment's loading state by calling setLoading with false.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

public final class HideRunnable implements Runnable {
    final BrowserFragment fragment;

    public HideRunnable(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setLoading(false);
    }
}
