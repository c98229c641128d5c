/*
 * When run, shows the overlay view in the fragment's container or sets it to GONE, which frees its
 * layout space. The overlay must exist, since the findViewById result is used directly.
 */
package unnamed;

import android.view.View;

import com.opera.android.browser.BrowserFragment;

public final class VisibilityRunnable implements Runnable {
    final BrowserFragment fragment;
    final boolean visible;

    public VisibilityRunnable(BrowserFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }
    
    @Override
    public final void run() {
        BrowserFragment.getContainer(fragment).findViewById(R.id.overlay).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
