package unnamed;

/**
 * A Discover category option; only visible ones redraw the list.
 */
public final class NamedOption {

    public final boolean visible;

    public NamedOption(boolean visible) {
        this.visible = visible;
    }
}
