package unnamed;

/**
 * Run once, on the next global layout of a view (ViewUtils.runOnGlobalLayout).
 */
public interface LayoutCallback {
    void onLayout();
}
