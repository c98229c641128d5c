package unnamed;

/**
 * What the top controls are asked to do: be shown, be hidden, or follow the page's scrolling
 * (adjust, where both showing and hiding are allowed).
 */
public final class TopControlsAction {
    public static final int SHOW = 1;
    public static final int HIDE = 2;
    public static final int ADJUST = 3;

    private TopControlsAction() {
    }
}
