package unnamed;

/**
 * A panel laid out against the toolbar container; it is told the container's height whenever it
 * changes.
 */
public interface MenuView {
    void onHeightChanged(int height);
}
