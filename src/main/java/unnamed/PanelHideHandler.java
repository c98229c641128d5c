package unnamed;

/**
 * Hides an InflatingPanel; the panel is set once both exist. The byte constructor argument is
 * ignored.
 */
public final class PanelHideHandler {
    public InflatingPanel panel;

    public PanelHideHandler(byte unused) {
    }
}
