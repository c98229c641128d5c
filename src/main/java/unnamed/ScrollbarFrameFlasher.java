/*
 * Makes a scrollbar frame layout briefly show its scrollbars on each scroll callback, via
 * awakenScrollBars.
 */
package unnamed;

import com.opera.android.history.ScrollbarFrameLayout;

public final class ScrollbarFrameFlasher implements ScrollCallback {

    final ScrollbarFrameLayout layout;

    public ScrollbarFrameFlasher(ScrollbarFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled() {
        layout.awakenScrollBars();
    }

}
