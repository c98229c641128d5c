package unnamed;

/**
 * The tab view's part in the web engine's text drag: what the gesture handler gives the engine as
 * its tab content (TabContentClient.getTabContent). The plain content view never asks for it, so
 * no member of it is called.
 */
public final class TabViewHelper {
}
