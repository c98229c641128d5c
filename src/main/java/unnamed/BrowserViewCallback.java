/*
 * Listener handed to the FPS counter that TabViewGestureHandler creates lazily in onScroll; it
 * does nothing on completion.
 */
package unnamed;

final class BrowserViewCallback implements FpsCounterListener
{
    @Override
    public final void onFinished() {
    }

    final TabViewGestureHandler outerTabScroll;
    BrowserViewCallback(TabViewGestureHandler tabViewScroll) {
        super();
        this.outerTabScroll = tabViewScroll;
    }
}
