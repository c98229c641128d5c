package unnamed;

/**
 * The handler of an ActivityPanel. It is made before its panel, which takes it in its
 * constructor, so the panel is bound to it afterwards. The byte constructor argument is ignored.
 */
public final class ActivityPanelHandler {
    private ActivityPanel panel;

    public ActivityPanelHandler(byte unused) {
    }

    public static ActivityPanel bind(ActivityPanelHandler handler, ActivityPanel panel) {
        handler.panel = panel;
        return panel;
    }
}
