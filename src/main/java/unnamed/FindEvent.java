package unnamed;

/**
 * A find-in-page request: the action and the text to find.
 */
public final class FindEvent {

    public final FindAction action;
    public final String text;

    public FindEvent(FindAction action, String text) {
        this.action = action;
        this.text = text;
    }
}
