package unnamed;

/**
 * Shows an InflatingPanel; the panel is set once both exist. The byte constructor argument is
 * ignored.
 */
public final class PanelShowHandler {
    public InflatingPanel panel;

    public PanelShowHandler(byte unused) {
    }
}
