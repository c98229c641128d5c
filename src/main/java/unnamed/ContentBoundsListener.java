/*
 * Pushes the tab's content bounds to the bridge each time a new vertical offset arrives.
 */
package unnamed;

import com.opera.android.browser.chromium.ChromiumTabView;

public final class ContentBoundsListener extends ContentOffsetListener
{
    final ChromiumTabView tabView;

    @Override
    public void notifyBounds(final int n) {
        // The argument becomes the y value, and x, width and height come from the current
        // viewport. Each is rounded up, so an x of 10.2 becomes 11.
        final Viewport viewport = ChromiumTabView.getContentView(ContentBoundsListener.this.tabView).getViewport();
        ContentBoundsListener.this.tabView.bridge.setContentBounds((int)Math.ceil(viewport.getX()), n, (int)Math.ceil(viewport.getWidth()), (int)Math.ceil(viewport.getHeight()));
    }

    private ContentBoundsListener(ChromiumTabView tab) {
        super();
        this.tabView = tab;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public ContentBoundsListener(ChromiumTabView tab, byte b) {
        this(tab);
    }

}
